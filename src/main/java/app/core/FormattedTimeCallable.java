/*
 * Produces a formatted time text for a stop list item, run as a Callable. call reads five values
 * from the item's stop, namely the scheduled time, the real-time value, the approximate-delay
 * flag, the cancel flag and the delay color, all from either the departure or the arrival side,
 * and hands them to the item's realtime formatter.
 */
package app.core;

import de.talnolor.data.Stop;

import java.util.concurrent.Callable;

public final class FormattedTimeCallable implements Callable {
    public final StopListItem holder;
    public final boolean loadingResources;
    public final boolean showArrival;

    public FormattedTimeCallable(StopListItem holder, boolean showArrival, boolean loadingResources) {
        this.holder = holder;
        this.loadingResources = showArrival;
        this.showArrival = loadingResources;
    }

    @Override
    public final Object call() {
        StopListItem holder = this.holder;
        Stop stop = holder.getStop();
        // loadingResources true reads departure fields, false reads arrival fields; e.g. new
        // FormattedTimeCallable(item, true, false) stores true in loadingResources and false in
        // showArrival, so departure values are formatted as a clock time.
        int backingViewColor = this.loadingResources ? stop.getDepartureTime() : stop.getArrivalTime();
        int delayColor = this.loadingResources ? stop.getRtDepartureTime() : stop.getRtArrivalTime();
        boolean hasApproxDelay = this.loadingResources ? stop.getHasDepartureApproxDelay() : stop.getHasArrivalApproxDelay();
        boolean isCanceled = this.loadingResources ? stop.isDepartureCanceled() : stop.isArrivalCanceled();
        int color = this.loadingResources ? stop.getDepartureDelayColor() : stop.getArrivalDelayColor();
        // showArrival true yields getFormattedCountdown, false yields getFormattedTime; both take
        // the same five arguments in the same order.
        return this.showArrival ? holder.getRealtimeFormatter().getFormattedCountdown(backingViewColor, delayColor, hasApproxDelay, isCanceled, color) : holder.getRealtimeFormatter().getFormattedTime(backingViewColor, delayColor, hasApproxDelay, isCanceled, color);
    }
}
