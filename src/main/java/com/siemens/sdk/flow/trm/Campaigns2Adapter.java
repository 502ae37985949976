/*
 * Binds a list of Infotainment items to RecyclerView rows: items whose id is -999 become header
 * rows showing only a title, and every other item becomes a content row with a title, HTML text,
 * an optional Glide-loaded image and media icons for video, audio, web link and store. Tapping a
 * content row serializes the item to JSON with Gson and opens CampaignDetailActivity. The audio
 * and text-to-speech icons forward taps to the registered media listener, while the playback flags
 * set through setAudioPlaying and setTtsPlaying decide, on the next rebind, whether those icons
 * load in green. Each bind of a content row records a tracking event with code 1, and opening a
 * web link records one with code 5.
 */
package com.siemens.sdk.flow.trm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;
import com.siemens.sdk.flow.utils.TrmTracker;
import com.siemens.sdk.flow.utils.Utils;

import app.core.ActionHistory;
import app.core.LogHelper;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Campaigns2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = Campaigns2Adapter.class.getSimpleName();
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    private static final boolean ANIMATION_ENABLED = false;
    long startTimestamp;
    /**
     * Held by reference, not copied: refill clears and refills this same object, so it must be a
     * mutable list.
     */
    private List<Infotainment> list;
    boolean showMore = false;
    Utils utils;
    /**
     * Both collections are emptied together with the list in refill.
     */
    List<Integer> intl = new ArrayList();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.");
    SimpleDateFormat sdf3 = new SimpleDateFormat("EEE");
    SimpleDateFormat sdf4 = new SimpleDateFormat("EEEE");
    SimpleDateFormat sdf5 = new SimpleDateFormat("dd.MM.yyyy");
    Activity app;
    /**
     * Used when the "con_menu_filter_1" preference is missing; false means the compact row layout.
     */
    boolean defaultLayout=false;
    ViewHolder viewHolder;
    Map<Integer, Integer> positionMap= new HashMap<>();
    private RequestManager glide;
    private final Context context;
    Location lastLocation;
    Typeface font;
    /**
     * Typed with CampaignsAdapter's listener interface rather than the nested one below. The
     * text-to-speech and audio taps call it directly, so it must be set through
     * setMediaClickListener before rows can be tapped.
     */
    private CampaignsAdapter.OnInfotainmentMediaClickListener clickListener;

    /**
     * Keeps the caller's list instance, creates a Glide request manager tied to the context, loads
     * the condensed font once for all holders, and initializes ActionHistory with the context.
     */
    public Campaigns2Adapter(Context context, List<Infotainment> values, Activity app) {

        this.context = context;
        utils = Utils.getInstance();
        glide = Glide.with(context);
        positionMap.clear();
        // Typeface.createFromAsset throws if the font file is not in the app assets, so
        // construction fails without it.
        font = Typeface.createFromAsset(context.getAssets(), "OpenSans-CondLight.ttf");
        this.list = values;
        this.app = app;
        ActionHistory.init(context);
    // Stores the current time plus 800 ms (500 + 300).
    this.startTimestamp = (new Date().getTime() + 500) + 300;
    }

    /**
     * Sets the same flag on every item, then rebinds all rows so each text-to-speech icon reloads
     * in green or normal color.
     */
    public void setTtsPlaying(boolean play) {
        if (list == null) return;
        for (Infotainment i : list)
            i.setTtsPlaying(play);
        notifyDataSetChanged();
    }

    public void setAudioPlaying(boolean play) {
        if (list == null) return;
        for (Infotainment i : list)
            i.setAudioPlaying(play);
        notifyDataSetChanged();
    }

    /**
     * Type 1 selects the header layout in onCreateViewHolder and type 2 selects a content row.
     * Every id other than -999 yields 2.
     */
    @Override
    public int getItemViewType(final int position) {
        Infotainment info = list.get(position);
        // items with id -999 are section headers
        if(info.getId()==-999){
            return 1;
        }else{
            return 2;
        }
    }

    /**
     * No bounds check; an index outside the list throws IndexOutOfBoundsException.
     */
    public Infotainment getItemByPosition(int position) {
        return list.get(position);
    }

    /**
     * The content layout is read from preferences on every holder creation. A changed preference
     * therefore only affects holders created afterwards, while recycled holders keep their old
     * layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        int layout = R.layout.campaign_row_layout_compact;
        if (utils.getPrefs().getBoolean("con_menu_filter_1", defaultLayout)) {
            layout = R.layout.campaign_row_layout;
        }

        if(viewType==1){

            View v = vi.inflate(R.layout.campaign_row_layout_header, parent, false);
            ViewHolderHeader vh = new ViewHolderHeader(v);
            return vh;
        }else{

            View v = vi.inflate(layout, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Header rows only receive a title and font. Content rows reset every optional view in both
     * branches, so a recycled holder never keeps the icons, listeners or text of the item it
     * showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderInf, int position) {
        final Infotainment info  = list.get(position);

        Date d = new Date();

        if(holderInf instanceof ViewHolderHeader) {
            ViewHolderHeader holder = (ViewHolderHeader) holderInf;
            String data = info.getTitle();
            holder.campaign_header_title.setText(data);
            holder.campaign_header_title.setTypeface(font);
        } else {
            ViewHolder holder = (ViewHolder) holderInf;
            // The listener looks the item up by the bound position when the tap happens, so if the
            // list changed since binding, whatever item now sits at that index is opened.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CampaignDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The same JSON is passed as the "data" extra and stored with setTempNvp, and
                    // the item object itself is also handed to setInfotainment.
                    String extra = utils.getGson().toJson(list.get(position));
                    LogHelper.logInfo("extra: ", extra, TAG);
                    intent.putExtra("feature_activity_name",list.get(position).getTitle());
                    intent.putExtra("data", extra);
                    intent.setAction(intent.getAction());
                    utils.setTempNvp("data", extra);
                    utils.setInfotainment(list.get(position));
                    context.startActivity(intent);
                }
            });

            final Infotainment data = info;
            if (data == null) return;
            // Computed once per bind and captured by the web-link listener, so both the view event
            // and the link event carry the same content type.
            final int ELEMENT_TYPE = TrmTracker.getContentType(data);

            // Priority: positive rating units show the rate icon, a non-empty voting option shows
            // the vote icon, otherwise the info icon is set but hidden. The feedback check below
            // only swaps the image, not the visibility, so an item with no rating or voting but
            // with correct answers gets the rate image and still stays GONE.
            if (data.getRatingUnits() > 0) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else if (data.getVotingOptions() != null && !data.getVotingOptions().equals("")) {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                holder.campaign_info_iv.setVisibility(View.VISIBLE);
            } else {
                holder.campaign_info_iv.setImageResource(R.drawable.info_type_info);
                holder.campaign_info_iv.setVisibility(View.GONE);
            }
            if ( data.getFeedbackElements() != null && data.getFeedbackElements().size() > 0 && data.getFeedbackElements().get(0) != null ) {
                if (data.getFeedbackElements().get(0).getCorrectAnswers() != null && !data.getFeedbackElements().get(0).getCorrectAnswers().equals("")) {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_rate);
                } else {
                    holder.campaign_info_iv.setImageResource(R.drawable.info_type_vote);
                }
            }

            // Text is rendered as HTML in legacy mode. An empty or null text clears the view so a
            // recycled row does not show the previous item's text.
            if (data.getText() != null && !data.getText().equals("")) {
                holder.text_tv.setText(Html.fromHtml(data.getText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.text_tv.setText("");
            }
            holder.title_tv.setText(data.getTitle());

            if (data.getImageRef() != null && !data.getImageRef().equals("")) {
                holder.image_iv.setVisibility(View.VISIBLE);
                // The suffix check is case-sensitive, so a ".GIF" reference takes the static image
                // path. Both paths cache everything on disk and show the loading icon until the
                // image arrives.
                if (data.getImageRef().endsWith(".gif")) {
                    glide.asGif().load(data.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(holder.image_iv);
                } else
                    glide.load(data.getImageRef()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.icon_loading).centerCrop()).into(holder.image_iv);
            } else
                holder.image_iv.setVisibility(View.GONE);

            // Attached whether or not the item has text, because the text-to-speech icon is not
            // hidden for any item.
            holder.campaign_tts_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "read: " + data.getTitle());
                    clickListener.onTtsClicked(data);
                }
            });

            if (data.getYoutubeRef() != null && !data.getYoutubeRef().equals("")) {
                glide.load(R.drawable.you_tube_small).into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setVisibility(View.VISIBLE);
                holder.campaign_yt_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "youtube: " + data.getYoutubeRef());
                        String[] t = data.getYoutubeRef().split("v=");
                        if (t.length > 1) {
                            watchYoutubeVideo(t[1], data.getYoutubeRef());
                        } else {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getYoutubeRef()));
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivity(webIntent);
                            } catch (ActivityNotFoundException e) {
                                Log.w(TAG, "no activity for video link: " + data.getYoutubeRef());
                            }
                        }
                    }
                });
            } else {
                // The gray icon is loaded, then the view is hidden, and the listener is removed so
                // a recycled holder cannot trigger the previous item's video.
                glide.load(R.drawable.you_tube_small_gray).into(holder.campaign_yt_iv);
                holder.campaign_yt_iv.setOnClickListener(null);
                holder.campaign_yt_iv.setVisibility(View.GONE);
            }

            if (data.getAudioRef() != null && !data.getAudioRef().equals("")) {
                glide.load(R.drawable.campaign_audio_icon).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setVisibility(View.VISIBLE);
                holder.campaign_audio_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "audio: " + data.getAudioRef());
                        clickListener.onAudioClicked(data);
                    }
                });
            } else {
                glide.load(R.drawable.campaign_audio_icon_gray).into(holder.campaign_audio_iv);
                holder.campaign_audio_iv.setOnClickListener(null);
                holder.campaign_audio_iv.setVisibility(View.GONE);
            }

            // Tracking code 5 is sent only after startActivity succeeds; when no activity handles
            // the link, the early return skips tracking.
            if (data.getWebRef() != null && !data.getWebRef().equals("")) {
                glide.load(R.drawable.ic_link).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setVisibility(View.VISIBLE);
                holder.campaign_web_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "web: " + data.getWebRef());
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getWebRef()));
                        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(browserIntent);
                        } catch (ActivityNotFoundException e) {
                            Log.w(TAG, "no activity for web link: " + data.getWebRef());
                            return;
                        }
                        TrmTracker trmTracker = TrmTracker.getInstance(context);
                        trmTracker.track(TAG, data.getTitle(), 5, ELEMENT_TYPE, data.getGroupRef());
                    }
                });
            } else {
                glide.load(R.drawable.globe_icon_gray).into(holder.campaign_web_iv);
                holder.campaign_web_iv.setOnClickListener(null);
                holder.campaign_web_iv.setVisibility(View.GONE);
            }

            // These loads come after the media branches, so the audio view ends up with the normal
            // or green icon even where the branch above loaded the gray one. Glide replaces an
            // earlier request on the same target view.
            glide.load(data.isAudioPlaying() ? R.drawable.campaign_audio_icon_green : R.drawable.campaign_audio_icon).into(holder.campaign_audio_iv);
            glide.load(data.isTtsPlaying() ? R.drawable.campaign_tts_icon_green : R.drawable.campaign_tts_icon).into(holder.campaign_tts_iv);

            Log.i(TAG, "storeRef: " + data.getStoreRef());
            // Only a positive store reference shows the shop icon. On tap the Store is resolved
            // through utils and made current, and a reference that resolves to null is ignored.
            if (data.getStoreRef() > 0) {
                Log.i(TAG, "has store");
                holder.campaign_shop_iv.setVisibility(View.VISIBLE);
                holder.campaign_shop_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Store store = utils.getStoreByRef(data.getStoreRef());
                        if (store == null) return;
                        utils.setStore(store);
                    }
                });
            } else {
                Log.i(TAG, "NO store");
                holder.campaign_shop_iv.setVisibility(View.GONE);
            }

            // Tracking code 1 is sent on every bind, so a row scrolled out of view and back in is
            // tracked again.
            TrmTracker trmTracker = TrmTracker.getInstance(context);
            trmTracker.track(TAG, data.getTitle(), 1, ELEMENT_TYPE, data.getGroupRef());

        }
    }

    /**
     * Tries the "vnd.youtube:" scheme with the bare id first. If no app handles it, the full
     * original URL is opened in whatever handles a generic view intent.
     */
    public void watchYoutubeVideo(String id, String url){
        try{
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appIntent);
        }catch(ActivityNotFoundException ex){
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }

    private void startYoutube(String url) {

    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh. Returns this for chaining.
     */
    public Campaigns2Adapter setList(List<Infotainment> value) {
        this.list = value;
        return this;
    }

    /**
     * Copies data into the existing list object. If data is the adapter's own list, the clear
     * empties it before addAll, leaving zero items, so pass a separate list.
     */
    public void refill(List<Infotainment> data){
        intl.clear();
        positionMap.clear();
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up all row views once per holder and applies the shared font at creation, so binding
     * never repeats findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int type;
        int layout = 0;

        protected TextView text_tv;
        protected TextView title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;

        protected TextView campaign_header_title;

        public ViewHolder(View v) {
            super(v);

            text_tv = (TextView) v.findViewById(R.id.campaign_text_list);
            title_tv = (TextView) v.findViewById(R.id.campaign_title_list);
            image_iv = (ImageView) v.findViewById(R.id.campaign_image_list);
            campaign_yt_iv = (ImageView) v.findViewById(R.id.campaign_yt_iv);
            campaign_audio_iv = (ImageView) v.findViewById(R.id.campaign_audio_iv);
            campaign_web_iv = (ImageView) v.findViewById(R.id.campaign_web_iv);
            campaign_tts_iv = (ImageView) v.findViewById(R.id.campaign_tts_iv);
            campaign_shop_iv = (ImageView) v.findViewById(R.id.campaign_shop_iv);
            campaign_info_iv = (ImageView) v.findViewById(R.id.con_type_iv);

            text_tv.setTypeface(font);
            title_tv.setTypeface(font);
            v.setTag(this);
        }
    }

    /**
     * Only the title view is looked up here; the other view fields stay null for header holders.
     */
    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        int type;
        int layout = 0;

        protected TextView text_tv;
        protected TextView title_tv;
        protected ImageView image_iv;
        protected ImageView campaign_yt_iv;
        protected ImageView campaign_audio_iv;
        protected ImageView campaign_web_iv;
        protected ImageView campaign_tts_iv;
        protected ImageView campaign_shop_iv;
        protected ImageView campaign_info_iv;

        protected TextView campaign_header_title;

        public ViewHolderHeader(View v) {
            super(v);

            campaign_header_title = (TextView) v.findViewById(R.id.campaign_header_title);

            campaign_header_title.setTypeface(font);
            v.setTag(this);
        }
    }

    /**
     * Makes audio playback exclusive: the item whose id matches gets the given flag and every
     * other item is switched off, with text-to-speech cleared on all. For ids 1, 2 and 3 and data
     * with id 2 and play true, only item 2 ends with audio on. Every item sharing a duplicate id
     * gets the flag.
     */
    public void setAudioPlaying(Infotainment data, boolean play){
        if (list == null) return;
        for (Infotainment i : list) {
            if (i.getId() == data.getId()) {
                i.setAudioPlaying(play);
                i.setTtsPlaying(false);
            } else {
                i.setAudioPlaying(false);
                i.setTtsPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Mirror of the audio variant: the matching id gets the text-to-speech flag, while audio is
     * cleared everywhere and text-to-speech everywhere else.
     */
    public void setTtsPlaying(Infotainment data, boolean play) {
        if (list == null) return;
        for (Infotainment i : list) {
            if (i.getId() == data.getId()) {
                i.setAudioPlaying(false);
                i.setTtsPlaying(play);
            } else {
                i.setAudioPlaying(false);
                i.setTtsPlaying(false);
            }
        }
        notifyDataSetChanged();
    }

    public List<Infotainment> getItems() {
        return list;
    }

    /**
     * An inner class, so instances need an adapter, as in adapter.new
     * MyComparatorB(MyComparatorB.GROUP). Any type other than the three constants compares every
     * pair as equal, which leaves a stable sort's order unchanged.
     */
    public class MyComparatorB implements Comparator<Infotainment> {
        public static final int ALPHA = 1;
        public static final int LAST_ACT = 2;
        public static final int GROUP = 3;

        private int orderType;

        public MyComparatorB(int type) {
            this.orderType = type;
        }

        @Override
        public int compare(Infotainment v1, Infotainment v2) {
            int ret = 0;
            switch (orderType) {
                case LAST_ACT:
                    // Ascending by id: ids 5 and 12 give -7, so 5 sorts first.
                    return v1.getId() - v2.getId();
                case ALPHA:
                    ret = v1.getTitle().compareTo(v2.getTitle());
                    break;
                case GROUP:
                    // Groups by element type first and breaks ties by title, so two items of type
                    // 2 are ordered alphabetically.
                    ret = v1.getElementType() - v2.getElementType();
                    if (ret == 0)
                        ret = v1.getTitle().compareTo(v2.getTitle());
                    break;
                default:
                    break;
            }
            return ret;
        }
    }

    /**
     * The row listeners call this listener on taps, so it has to be set before audio or
     * text-to-speech icons are tapped.
     */
    public void setMediaClickListener(CampaignsAdapter.OnInfotainmentMediaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Same methods as the CampaignsAdapter interface, but the field and setter above use that
     * other interface, not this one.
     */
    public interface OnInfotainmentMediaClickListener {
        void onAudioClicked(Infotainment data);

        void onTtsClicked(Infotainment data);
    }

    /**
     * Static accessors that read the given adapter's private state directly.
     */
    public static Context getContext(Campaigns2Adapter myAdapter) {
        return myAdapter.context;
    }

    public static List getList(Campaigns2Adapter myAdapter) {
        return myAdapter.list;
    }

    public static CampaignsAdapter.OnInfotainmentMediaClickListener getClickListener(Campaigns2Adapter myAdapter) {
        return myAdapter.clickListener;
    }

    public int getListSize() {
        return this.list.size();
    }

    /**
     * Recolors each GradientDrawable inside a StateListDrawable background, or a single
     * GradientDrawable background. Any other background returns before setBackground and stays
     * unchanged.
     */
    public static void changeSolidColor(View v, int color) {
        Drawable drawable = v.getBackground();
        if (drawable instanceof StateListDrawable) {
            int numberOfStates = ((StateListDrawable) drawable).getStateCount();
            for (int i = 0; i < numberOfStates; i++) {
                Drawable itemDrawable = ((StateListDrawable) drawable).getStateDrawable(i);
                if (itemDrawable instanceof GradientDrawable) {
                    ((GradientDrawable) itemDrawable).setColor(color);
                }
            }
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else return;
        v.setBackground(drawable);
    }

    /**
     * Returns the simple class name used as the log tag.
     */
    public static String getTag() {
        return TAG;
    }
}
