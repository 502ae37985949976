/*
 * RecyclerView adapter that shows journey details as a flat list of sections in VIEW_TYPES order:
 * one header, the first stop, the via stops, the last stop and one footer. countForType sizes each
 * section from the stops list, and offsetForType adds up the sizes of earlier sections.
 * getItemViewType and onBindViewHolder use both to map a position to its section and stop. Header
 * and footer holders read the adapter's public flags, texts and listeners when bound, so callers
 * set those fields and then refresh. Each stop is bound together with the entry at the same index
 * in stopsRouteData.
 */
package app.core;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.QuickactionView;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.ui.view.perl.PerlLayer;
import de.talnolor.utils.PerlUpdater;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.StyledLineResourceProvider;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;

public final class JourneyDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Section order and view types; the row layout, counts and binding all follow this order, and
     * getItemViewType uses the last entry as its fallback.
     */
    public static final int[] VIEW_TYPES = {1, 6, 7, 8, 11};
    public final LayoutInflater inflater;
    public final boolean realTimeEnabled;
    public final Context context;
    public final PerlUpdater updater;
    public final ArrayList stops;
    /**
     * Parallel to stops, since StopHolder reads the entry at the stop's index; both lists need the
     * same length and order.
     */
    public final ArrayList stopsRouteData;
    public QuickactionView.QuickactionCallbacks quickactions;
    public IllustratedIconAdapter stopAdapter;
    public IllustratedIconAdapter noteAdapter;
    public CharSequence errorMessage;
    public boolean showFooter;
    public boolean showError;
    public boolean showProgress;
    public boolean showStops;
    public boolean mapButtonEnabled;
    public View.OnClickListener mapListener;
    public View.OnClickListener pushListener;
    public Spanned footerNote;
    public StopClickListener stopClickListener;
    public ItemMarker itemMarker;
    public StyledLineResourceProvider lineResourceProvider;
    public LifecycleOwner lifecycleOwner;

    public JourneyDetailsAdapter(FragmentActivity activity, ConnectionSectionAdapter stopAdapter, ConnectionSectionAdapter noteAdapter) {
        this.updater = new PerlUpdater();
        this.stops = new ArrayList<>();
        this.stopsRouteData = new ArrayList<>();
        // Read once at construction and handed to each stop row view when it is created.
        this.realTimeEnabled = AppSettings.config.isPushFlagEnabled(4) && AppSettings.config.shouldPushJourney(2);

        inflater = LayoutInflater.from(activity);
        context = activity;

        this.stopAdapter = stopAdapter;
        this.noteAdapter = noteAdapter;
    }

    /**
     * Returns the rows per section. Header and footer always get one row, and first and last stop
     * get one only when there are at least two stops. Via stops get the rest. Five stops give 1,
     * 1, 3, 1, 1, or nine rows in all; a single stop leaves just the header and footer.
     */
    public int countForType(int type) {
        switch (type) {
            case 1:
            case 11:
                return 1;
            case 6:
                return (stops.size() < 2) ? 0 : 1; //first stop
            case 7:
                return Math.max(0, stops.size() - 2); // exactly the number of via stops
            case 8:
                return (stops.size() < 2) ? 0 : 1; //last stop
            default:
                return 0;
        }
    }

    /**
     * Adds up the counts of the sections before the given type, so an unknown type yields the
     * total row count. With five stops, type 7 starts at 2 and type 11 at 6.
     */
    public int offsetForType(int type) {
        int result = 0;
        for (int idx = 0; idx < VIEW_TYPES.length; idx++) {
            if (VIEW_TYPES[idx] == type) {
                return result;
            }
            result += countForType(VIEW_TYPES[idx]);
        }
        return result;
    }

    @Override
    public int getItemCount() {
        int totalSize = 0;
        for (int viewType : VIEW_TYPES) {
            totalSize += countForType(viewType);
        }
        return totalSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first four sections are checked; any other position, including one out of
        // range, is reported as the footer type.
        for (int i = 0; i < 4; i++) {
            int count = countForType(VIEW_TYPES[i]);
            int offset = offsetForType(VIEW_TYPES[i]);
            if (position >= offset && position < offset + count) {
                return VIEW_TYPES[i];
            }
        }
        return VIEW_TYPES[4];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StopLineView stopLineView;
        switch (viewType) {
            case 1:
                return new HeaderHolder(inflater.inflate(R.layout.haf_view_journey_details_header, parent, false));
            case 6:
                stopLineView = (StopLineView) inflater.inflate(R.layout.haf_view_journey_stop, parent, false);
                // The real-time flag is set when the view is created, not when it is bound.
                stopLineView.oliOverrideEnabled = realTimeEnabled;
                return new StopHolder(stopLineView);
            case 7:
                stopLineView = (StopLineView) inflater.inflate(R.layout.haf_view_journey_stopover, parent, false);
                stopLineView.oliOverrideEnabled = realTimeEnabled;
                return new StopHolder(stopLineView);
            case 8:
                stopLineView = (StopLineView) inflater.inflate(R.layout.haf_view_journey_stop, parent, false);
                stopLineView.oliOverrideEnabled = realTimeEnabled;
                return new StopHolder(stopLineView);
            // Unknown view types also get a footer holder.
            case 11:
            default:
                return new FooterHolder(inflater.inflate(R.layout.haf_view_journey_details_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates extends BaseHolder, which makes the cast hold.
        BaseHolder baseHolder = (BaseHolder) holder;
        int viewType = getItemViewType(position);
        int offset = offsetForType(viewType);
        switch (viewType) {
            case 1:
                baseHolder.bind(null);
                break;
            case 6:
                baseHolder.bind(stops.get(0));
                break;
            case 7:
                // Via rows start at stops index 1; with five stops, position 2 (offset 2) binds
                // stops[1] and position 4 binds stops[3].
                final int viaStopIndex = position - offset + 1;
                baseHolder.bind(stops.get(viaStopIndex));

                break;
            case 8:
                baseHolder.bind(stops.get(stops.size() - 1));
                break;
            case 11:
                baseHolder.bind(null);
                break;
        }
    }

    public interface StopClickListener {
        void onStopClick(View view, Stop stop);
    }

    public interface ItemMarker {
    }

    /**
     * Base for the three row holders; bind receives the stop item, or null for the header and
     * footer.
     */
    public abstract static class BaseHolder<T> extends RecyclerView.ViewHolder {

        protected BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);

    }

    public final class HeaderHolder extends BaseHolder {

        public final CustomListView listView;
        public final QuickactionView quickactionView;
        public final TextView errorView;
        public final View progressView;

        public HeaderHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rt_upper_lv);
            quickactionView = view.findViewById(R.id.journey_detail_navigation_quickactions);
            errorView = view.findViewById(R.id.text_error_message);
            progressView = view.findViewById(R.id.progress_load);

            listView.setOnItemClickListener(new ConnectionItemClickListener(view.getContext()));
        }

        /**
         * Reads every value from the adapter's fields at bind time; hiding the stops also detaches
         * their adapter from the list.
         */
        @Override
        public void bind(Object o) {
            listView.setAdapter(showStops ? stopAdapter : null);
            quickactionView.setCallbacks(quickactions);
            quickactionView.setMapButtonEnabled(mapButtonEnabled);
            errorView.setText(errorMessage);

            ViewUtils.setVisible(listView, showStops);
            ViewUtils.setVisible(errorView, showError);
            ViewUtils.setVisible(progressView, showProgress);

            quickactionView.setPushListener(pushListener);
            quickactionView.setMapListener(mapListener);
        }
    }

    /**
     * Row for one stop; it keeps the bound item so that a click can report its stop.
     */
    public final class StopHolder extends BaseHolder<StopListItem> implements View.OnClickListener {

        public final StopLineView stopView;

        public StopListItem item;

        public StopHolder(StopLineView view) {
            super(view);
            view.setOnClickListener(this);
            stopView = view;
        }

        @Override
        public void bind(StopListItem item) {
            this.item = item;
            // The item's position in stops decides the divider, which is hidden only below the
            // last stop.
            boolean isLast = stops.indexOf(item) == stops.size() - 1;
            stopView.setShowBottomDivider(!isLast);
            stopView.setStop(item);

            int index = stops.indexOf(item);
            // indexOf gives -1 for an item not in stops, and get(-1) would throw, so bound items
            // have to come from stops.
            PerlLayer layer = (PerlLayer) stopsRouteData.get(index);
            layer.removeAllObservers(lifecycleOwner);
            stopView.perlView.bind(layer, lifecycleOwner);

            item.applyLineStyle(layer);
            updater.update();

            // The toggle view is optional; when it is present, its click handler gets this holder
            // and the stop's index.
            if (stopView.toggleView != null) {
                stopView.toggleView.setOnClickListener(new StopIndexClickListener(this, index));
            }
        }

        @Override
        public void onClick(View view) {
            // Both stopClickListener and the bound item are dereferenced here, so the listener has
            // to be set and the holder bound before any click.
            stopClickListener.onStopClick(view, item.getStop());
        }
    }

    public final class FooterHolder extends BaseHolder {

        public final CustomListView listView;
        public final TextView noteView;

        public FooterHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.rt_lower_lv);
            noteView = view.findViewById(R.id.text_note);

            listView.setOnItemClickListener(new ConnectionItemClickListener(view.getContext()));
        }

        @Override
        public void bind(Object item) {
            // As in the header, hiding the footer list also removes its note adapter.
            listView.setAdapter(showFooter ? noteAdapter : null);
            noteView.setText(footerNote);

            // The legend text is set only for the REAL_ICON delayed-time format; otherwise the
            // legend view is left as it is.
            if (MainConfig.instance.getDelayedTimeFormat() == MainConfig.DelayedTimeFormat.REAL_ICON) {
                TextView legendView = itemView.findViewById(R.id.text_legend);
                ViewUtils.setTextAndVisibility(legendView, StringUtils.getRealTimeNoteText(itemView.getContext()));
            }
            ViewUtils.setVisible(listView, showFooter);
        }
    }
}
