/*
 * Feeds a RecyclerView with a mixed list of network group headers and downloadable network maps. A
 * position listed in groupPositions gets a header holder, and every other position gets a line
 * holder. Each line shows a preview image, description, validation date, author and a download
 * state taken from the downloadProgress map, which is keyed by network id. refreshNetwork forces a
 * full rebind of matching lines, while a change notification carrying DIFF_MARKER redraws only the
 * state text, progress bar and cancel button.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.maps.NetworkMap;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.Bindable;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class NetworkListAdapter extends RecyclerView.Adapter {

    /** Payload that asks a bound line to refresh only its download state. */
    public static final Object DIFF_MARKER = new Object();

    public final Context context;
    public final String title;
    public final boolean showGroups;

    /**
     * Mixed list of NetworkGroup and NetworkMap entries; each entry's type must match the holder
     * chosen for its position, or the casts in bind throw ClassCastException.
     */
    public LinkedList items = new LinkedList();
    /**
     * Integer positions that render as headers; getItemViewType checks membership, so every header
     * index must be listed here.
     */
    public LinkedList groupPositions = new LinkedList();

    /**
     * Download progress per network id; a missing key means no download in progress and hides the
     * progress bar and the cancel button.
     */
    public Map<String, Integer> downloadProgress = new HashMap<>();
    /**
     * Tap and long-press listeners are nullable and are not set by the constructor, so they stay
     * null until assigned from outside.
     */
    public @Nullable
    NetworkSelectListener clickListener;
    public @Nullable
    NetworkSelectListener longClickListener;
    public @Nullable
    EmptyCallback emptyCallback;

    public NetworkListAdapter(Context context, String title, boolean showGroups) {
        this.context = context;
        this.title = title;
        this.showGroups = showGroups;
        // Stable ids are on, but getItemId returns the position itself, so an item keeps its id
        // only while it stays at the same index.
        setHasStableIds(true);
    }

    @UiThread
    public final void refreshNetwork(@NonNull String networkId) {
        // Every matching network line is notified without a payload, which leads to a full rebind;
        // group entries are skipped by the instanceof check.
        for (int i = 0; i < getItemCount(); i++) {
            Object item = items.get(i);
            if (item instanceof NetworkMap) {
                if (((NetworkMap) item).getId().equals(networkId)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with groupPositions [0, 4], positions 0 and 4 get type 1 (header) and all other
        // positions get type 0 (network line).
        if (groupPositions.contains(position)) {
            return 1;
        }

        return 0;
    }

    /**
     * Both holder kinds are bound through NetworkGroupHolder.bind, so a line holder's override
     * runs; the empty payload list asks for a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NetworkGroupHolder) holder).bind(new Pair(items.get(position), Collections.emptyList()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates a header; any other type inflates a network line wired to this adapter's
        // click callbacks.
        if (viewType == 1) {
            View groupView = LayoutInflater.from(this.context).inflate(R.layout.haf_view_network_group, parent, false);
            return new NetworkGroupHolder(groupView);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.haf_view_network_line, parent, false);
            return new NetworkLineHolder(view, new NetworkClickCallback(this), new NetworkLongClickCallback(this));
        }
    }

    /**
     * The payload list is forwarded unchanged: an empty list gives a full bind, and a list holding
     * DIFF_MARKER gives a state-only refresh.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        ((NetworkGroupHolder) holder).bind(new Pair(items.get(position), payloads));
    }

    public static class NetworkGroupHolder extends RecyclerView.ViewHolder implements Bindable<Pair<Object, List<Object>>> {

        public final TextView titleView;

        public NetworkGroupHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_network_title);
        }

        @Override
        public void bind(Pair<Object, List<Object>> data) {
            // The item must be a NetworkGroup; payloads are ignored, so a header always redraws
            // fully.
            NetworkGroup group = (NetworkGroup) data.first;
            if (titleView != null) {
                if (group.title != null) {
                    titleView.setText(group.title);
                } else {
                    titleView.setText("");
                }
                // The header is marked as an accessibility heading only when its title is
                // non-empty, so blank headers are not announced as headings.
                ViewCompat.setAccessibilityHeading(titleView, !TextUtils.isEmpty(group.title));
            }
        }
    }

    public final class NetworkLineHolder extends NetworkGroupHolder {

        public final OnlineImageView previewImage;
        public final TextView validationView;
        public final TextView authorView;
        public final TextView stateView;
        public final ProgressBar progressBar;
        public final View cancelButton;
        /**
         * Last network passed to updateState.
         */
        public NetworkMap boundNetwork;

        public NetworkLineHolder(@NonNull View itemView, @NonNull NetworkClickCallback clickListener, @NonNull NetworkLongClickCallback longClickListener) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.image_network_preview);
            stateView = itemView.findViewById(R.id.text_network_state);
            validationView = itemView.findViewById(R.id.text_network_validation);
            authorView = itemView.findViewById(R.id.text_network_author);
            progressBar = itemView.findViewById(R.id.progress_network_loading);
            cancelButton = itemView.findViewById(R.id.progress_network_cancel);
            // The click and long-click listeners are attached once, when the holder is created,
            // not on each bind.
            itemView.setOnClickListener(new ActionClickListener5(1, this, clickListener));
            itemView.setOnLongClickListener(new NetworkLongClickListener(this, longClickListener));
        }

        @Override
        public void bind(Pair<Object, List<Object>> data) {
            NetworkMap network = (NetworkMap) data.first;
            List payloads = data.second;
            // A non-empty payload list refreshes only the state when it contains DIFF_MARKER, and
            // any other payload changes nothing.
            if (payloads.isEmpty()) {
                Integer progressValue = downloadProgress.get(network.getId());
                Context context = itemView.getContext();

                updateState(network, progressValue);

                if (previewImage != null) {
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (boundNetwork != network || !network.isOffline() || !network.isAvailable()) {
                        previewImage.setImageResource(R.drawable.haf_netzplan_preview);
                    }
                    previewImage.setImageUrl(network.getThumbnailUrl(), new FallbackThumbnailProvider(context, network));
                }

                // The description goes into the inherited title view.
                ViewUtils.setText(titleView, network.getDescription());

                // The validation line is hidden when no date is known, and otherwise shown with
                // the date in a fixed pattern.
                if (validationView != null) {
                    if (network.getValidationDate() != null) {
                        validationView.setText(context.getString(R.string.haf_network_valid_since, network.getValidationDate().format("d. MMM yyyy")));
                        ViewUtils.setVisible(validationView, true);
                    } else {
                        ViewUtils.setVisible(validationView, false);
                    }
                }

                if (authorView != null) {
                    if (network.getCreator() != null) {
                        authorView.setText(context.getString(R.string.haf_network_author, network.getCreator()));
                        ViewUtils.setVisible(authorView, true);
                    } else {
                        ViewUtils.setVisible(authorView, false);
                    }
                }
            } else if (payloads.contains(DIFF_MARKER)) {
                updateState(network, downloadProgress.get(network.getId()));
            }
        }

        public final void updateState(NetworkMap network, Integer downloadProgress) {
            boundNetwork = network;
            Context context = itemView.getContext();

            // With no state view or a non-positive offline size, the state text is left untouched.
            if (stateView != null && network.getOfflineSize() > 0) {
                // The cases are checked in order. Unavailable with no progress or progress 100
                // gives the inactive text. Any other non-null progress, e.g. 40, gives the
                // downloading text with 40, even 100 on an available network. Otherwise the active
                // text is shown.
                if (!network.isAvailable() && (downloadProgress == null || downloadProgress == 100)) {
                    // The size is divided by 1024 twice, e.g. 3145728 becomes 3.0.
                    stateView.setText(stateView.getResources().getString(R.string.haf_network_state_inactive, network.getOfflineSize() / 1024.0 / 1024.0));
                    stateView.setTextColor(ContextCompat.getColor(context, R.color.haf_map_download_available));
                } else if (downloadProgress != null) {
                    progressBar.setProgress(downloadProgress);
                    stateView.setText(stateView.getResources().getString(R.string.haf_network_downloading_item, downloadProgress));
                    stateView.setTextColor(ContextCompat.getColor(context, R.color.haf_map_download_complete));
                } else {
                    stateView.setText(stateView.getResources().getString(R.string.haf_network_state_active, network.getOfflineSize() / 1024.0 / 1024.0));
                    stateView.setTextColor(ContextCompat.getColor(context, R.color.haf_map_download_complete));
                }
            }
            // The progress bar and cancel button are visible exactly while a progress value
            // exists.
            ViewUtils.setVisible(progressBar, downloadProgress != null);

            ViewUtils.setVisible(cancelButton, downloadProgress != null);
            // A new listener is set on each update, so cancelling targets the network just bound.
            cancelButton.setOnClickListener(new CancelDownloadClickListener(context, network));
        }
    }

    public interface NetworkSelectListener {
        /**
         * The annotation marks the selection callback for the main thread.
         */
        @MainThread
        public void onNetworkSelected(NetworkMap network);
    }

    /**
     * Method-less interface; the adapter only keeps an instance of it in emptyCallback.
     */
    public interface EmptyCallback {
    }
}
