/*
 * Builds the rows of a station board: one StationTableEntry per board item, sorted by time, with a
 * date header before each new day, an optional banner first and an optional footer last. Column
 * widths for product signets and times are measured once per build with inflated throwaway views,
 * so all rows align. refreshEntries reuses the existing rows, refreshes each board row and re-runs
 * arrangeEntries. arrangeEntries first strips the headers and footer it inserted before, so it can
 * run repeatedly. The entries field is shared between these methods and must be built before any
 * refresh.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.GeneralStationTableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StationTableAdapter extends MapLayerProvider {
    /**
     * Rows in display order. buildEntries replaces the list and arrangeEntries changes it in
     * place.
     */
    public ArrayList entries;
    /**
     * Fixed at construction from whether the state's stops report realtime data; it is false when
     * there are no stops.
     */
    public final boolean showRealtime;

    public StationTableAdapter(@NonNull Context context, @NonNull StationTableState state, @Nullable TopBanner header, @Nullable StationTableFooter footer) {
        super(context, state, header, footer);
        JourneyStops journeyStops = state.stops;
        this.showRealtime = journeyStops != null && journeyStops.isRealtimeAvailable();
    }

    @Override // app.core.MapLayerProvider
    public final List<LayoutIdProvider> buildEntries(boolean realtime) {
        this.entries = new ArrayList();
        StationTableState state = this.mapLayerPolicy;
        List<StationBoardItem> list = state.items;
        int signetWidth;
        // With the flag on, the signet column width is the widest measured signet, starting at the
        // minimum width and capped at the maximum. For example, min 40 and max 80 with signets of
        // 30, 60 and 100 gives 40, then 60, then 80. With the flag off, width 0 is passed.
        if (MainConfig.instance.getBoolean("STATIONTABLE_ADJUST_SIGNETS_AS_COLUMNS", false)) {
            Context context = this.context;
            ProductSignetView productSignetView = (ProductSignetView) LayoutInflater.from(context).inflate(R.layout.haf_view_stationtable_entry_signet, null, false);
            signetWidth = (int) context.getResources().getDimension(R.dimen.haf_stationtable_min_line_width);
            int dimension = (int) context.getResources().getDimension(R.dimen.haf_stationtable_max_line_width);
            for (StationBoardItem stationBoardItem : state.items) {
                productSignetView.setProduct(stationBoardItem.getJourney().getProduct());
                // A measure spec of 0 is UNSPECIFIED, so the view reports its natural width.
                productSignetView.measure(0, 0);
                int measuredWidth = productSignetView.getMeasuredWidth();
                if (measuredWidth > signetWidth) {
                    signetWidth = Math.min(measuredWidth, dimension);
                }
            }
        } else {
            signetWidth = 0;
        }
        StationDescriptionProvider descriptionProvider = new StationDescriptionProvider(this.context);
        int timeWidth = 0;
        int countdownWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            StationBoardItem item = list.get(i);
            // Time and countdown widths are measured from the first item only and reused for every
            // row.
            if (timeWidth == 0) {
                timeWidth = measureTimeColumnWidth(item.getStop(), false);
                countdownWidth = measureTimeColumnWidth(item.getStop(), true);
            }
            JourneyStops journeyStops = state.stops;
            // true when the entry's stop is not the requested station
            boolean otherStation = journeyStops != null && !journeyStops.getSearchRequest().location.getName().equals(item.getStop().getLocation().getName());
            this.entries.add(new StationTableEntry(descriptionProvider, item, this.showRealtime, realtime, otherStation, signetWidth, timeWidth, countdownWidth));
        }
        // Sorting and date headers are applied only after all rows exist.
        arrangeEntries(realtime);
        return this.entries;
    }

    @Override // app.core.MapLayerProvider
    public final ArrayList refreshEntries(boolean realtime) {
        // Only board rows are refreshed. The headers and footer inserted earlier are removed and
        // re-added by arrangeEntries.
        for (Object entry : this.entries) {
            if (entry instanceof RefreshableItem) {
                ((RefreshableItem) entry).refresh(realtime);
            }
        }
        arrangeEntries(realtime);
        return this.entries;
    }

    public final int measureTimeColumnWidth(@NonNull Stop stop, boolean countdown) {
        // A fresh row layout is inflated on each call only to measure its time view, and it is
        // never attached to a parent.
        StopTimeView stopTimeView = (StopTimeView) LayoutInflater.from(this.context).inflate(R.layout.haf_view_stationtable_entry_content, null, false).findViewById(R.id.text_stop_time);
        stopTimeView.setWrapContentWidth(StopTimeView.WidthMode.MAX_REAL_TIME);
        stopTimeView.setCountdownMode(countdown, 0);
        stopTimeView.setStop(stop);
        stopTimeView.measure(0, 0);
        return stopTimeView.getMeasuredWidth();
    }

    public final void arrangeEntries(boolean realtime) {
        // An empty list is left unchanged, so no banner or footer is added when there are no rows.
        if (!this.entries.isEmpty()) {
            int i = 0;
            while (i < this.entries.size()) {
                Object entry = this.entries.get(i);
                if ((entry instanceof DateOverviewItem) || (entry instanceof TopBanner) || (entry instanceof StationTableFooter)) {
                    this.entries.remove(i);
                    // The decrement cancels the increment below, so after a removal the element
                    // that shifted into slot i is checked as well.
                    i--;
                }
                i++;
            }
            JourneyStops journeyStops = this.mapLayerPolicy.stops;
            // Without stops, the sort falls back to departure order.
            Collections.sort(this.entries, new TimeSortComparator(journeyStops == null || journeyStops.getSearchRequest().isDeparture(), realtime));
            MyCalendar lastDate = null;
            int index = 0;
            while (index < this.entries.size()) {
                Object entry = this.entries.get(index);
                if (entry instanceof RefreshableItem) {
                    RefreshableItem refreshableItem = (RefreshableItem) entry;
                    MyCalendar entryDate = new MyCalendar(refreshableItem.date, refreshableItem.time);
                    // A date header goes before the first row and before each row on a later day
                    // than the last header; rows on days 5, 5 and 6 get headers before the first
                    // and the third. The extra increment skips the inserted header, so the same
                    // row is not checked twice.
                    if (lastDate == null || lastDate.getDaysInt() < entryDate.getDaysInt()) {
                        this.entries.add(index, new DateOverviewItem(new DateDescriptionProvider(this.context), entryDate));
                        index++;
                        lastDate = entryDate;
                    }
                }
                index++;
            }
            // The banner is added at the top only when its content has at least one item.
            TopBanner header = this.options;
            if (header != null) {
                BannerContent content = header.content;
                if (content != null && content.getCount() > 0) {
                    this.entries.add(0, header);
                }
            }
            // When present, the footer always goes last, after the date headers.
            if (this.listener != null) {
                this.entries.add(this.listener);
            }
            MapLayerProvider.finalizeEntries(this.entries);
        }
    }

    /**
     * Orders rows with the shared time comparator and treats any pair that includes a non-board
     * row as equal.
     */
    public static final class TimeSortComparator implements Comparator<Object> {
        public final GeneralStationTableUtils.TimeComparator timeComparator = new GeneralStationTableUtils.TimeComparator();

        public TimeSortComparator(boolean departure, boolean realtime) {
            this.timeComparator.setDeparture(departure);
            this.timeComparator.setUseRealtime(realtime);
        }

        @Override // java.util.Comparator
        public final int compare(Object first, Object second) {
            // Because Collections.sort is stable, returning 0 leaves non-board rows in place
            // relative to each other.
            if (!(first instanceof RefreshableItem) || !(second instanceof RefreshableItem)) {
                return 0;
            }
            return this.timeComparator.compare(((RefreshableItem) first).item, ((RefreshableItem) second).item);
        }
    }
}
