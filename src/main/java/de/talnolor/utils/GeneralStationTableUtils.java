/*
 * Helpers for station-board lists of TripContext entries: they pick scheduled or realtime stop
 * times, turn them into absolute milliseconds through the trip's calendar, and test cancellation
 * and day membership. A realtime value of -1 means none is known, and every method that reads
 * realtime then uses the scheduled time instead. The two comparators order entries or aggregations
 * by those milliseconds. They use the direction and realtime flags set on them before sorting.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes$ProblemState;
import de.talnolor.data.MyCalendar;

import app.core.TripContext;
import app.core.EntryAggregator;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GeneralStationTableUtils {
    /**
     * Realtime is used only when rtTime is set and a realtime value exists. The chosen time is
     * applied to the trip's calendar through withTime to get epoch milliseconds.
     */
    public static long getDisplayTimeMillis(TripContext trip, boolean departure, boolean rtTime) {
        int time = departure ? trip.getStop().getDepartureTime() : trip.getStop().getArrivalTime();
        if (rtTime) {
            int rtTimeTmp = departure ? trip.getStop().getRtDepartureTime() : trip.getStop().getRtArrivalTime();
            if (rtTimeTmp != -1)
                time = rtTimeTmp;
        }
        return trip.getCalendar().withTime(time).getTimeInMillis();
    }

    /**
     * Unlike getDisplayTimeMillis, this always prefers the realtime value for the requested
     * direction when one is present.
     */
    public static int getActualTime(TripContext item, boolean departure) {
        return departure ? item.getStop().getRtDepartureTime() != -1 ? item.getStop()
                .getRtDepartureTime() : item.getStop().getDepartureTime() :
                item.getStop().getRtArrivalTime() != -1 ? item.getStop().getRtArrivalTime() :
                        item.getStop().getArrivalTime();
    }

    public static int getAttributIconHeight(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.haf_rt_stboard).getIntrinsicHeight();
    }

    public static String getIsNotOnDaySymbol(Context context) {
        return context.getString(R.string.haf_note_symbol_day_of_search);
    }

    /**
     * Seconds and milliseconds of the current time are zeroed, so an entry due in the current
     * minute still counts as upcoming. The first index in list order that is not earlier than now
     * and not canceled is returned, or -1 if there is none. This is the earliest such entry only
     * if the list is sorted by time.
     */
    public static int getNextBestTimeEntry(List<TripContext> trips, boolean departure) {
        MyCalendar now = new MyCalendar();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long nowMillis = now.getTimeInMillis();
        for (int i = 0; i < trips.size(); i++) {
            TripContext trip = trips.get(i);
            if (trip.getCalendar().withTime(getActualTime(trip, departure)).getTimeInMillis() >= nowMillis && !isCanceled(trip, departure))
                return i;
        }
        return -1;
    }

    /**
     * An entry counts as canceled if its stop is canceled in the given direction or its whole
     * journey has the CANCEL problem state.
     */
    public static boolean isCanceled(TripContext trip, boolean departure) {
        return (departure ? trip.getStop().isDepartureCanceled() : trip.getStop().isArrivalCanceled()) || trip.getJourney().getProblemState() == TalnolorDataTypes$ProblemState.CANCEL;
    }

    /**
     * Compares day counts using scheduled times only; a null day means today.
     */
    public static boolean isOnDay(TripContext item, MyCalendar day, boolean departure) {
        int days = item.getCalendar().getDaysInt();
        // A time of 2400 or more moves the entry into a later day. For example, a time of 2530
        // adds 2530 / 2400 = 1 to the calendar's day count.
        days += departure ? item.getStop().getDepartureTime() / 2400 : item.getStop().getArrivalTime() / 2400;
        if (day == null)
            day = new MyCalendar();
        return days == day.getDaysInt();
    }

    public static class TimeComparator implements Comparator<TripContext> {
        public boolean useRealtimeTimes;
        public boolean departure;

        public void setDeparture(boolean departure) {
            this.departure = departure;
        }

        public void setUseRealtime(boolean useRealtime) {
            this.useRealtimeTimes = useRealtime;
        }

        @Override
        public int compare(TripContext c1, TripContext c2) {
            // Sorts ascending by the same milliseconds the list shows, so whether realtime changes
            // the order depends on useRealtimeTimes.
            return Long.valueOf(getDisplayTimeMillis(c1, departure, useRealtimeTimes))
                    .compareTo(getDisplayTimeMillis(c2, departure, useRealtimeTimes));
        }
    }

    public static class EntryAggregationTimeComparator implements Comparator<EntryAggregator.EntryAggregation> {
        public boolean useRealtimeTimes;
        public boolean departure;

        public void setDeparture(boolean departure) {
            this.departure = departure;
        }

        public void setUseRealtime(boolean useRealtime) {
            this.useRealtimeTimes = useRealtime;
        }

        @Override
        public int compare(EntryAggregator.EntryAggregation c1, EntryAggregator.EntryAggregation c2) {
            // An aggregation that is null or has no first journey is ordered before one that has.
            if (c1 == null || c1.firstJourney() == null)
                return (c2 == null || c2.firstJourney() == null) ? 0 : -1;
            if (c2 == null || c2.firstJourney() == null)
                return 1;
            return Long.valueOf(getDisplayTimeMillis(c1.firstJourney(), departure, useRealtimeTimes))
                    .compareTo(getDisplayTimeMillis(c2.firstJourney(), departure, useRealtimeTimes));
        }
    }
}
