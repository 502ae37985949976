/*
 * Limits times to whole days around a reference time. The start is midnight of the day daysInPast
 * days earlier, and the end is the last millisecond of the day daysInFuture days later, both in
 * the default time zone. Both bounds are recomputed from mNow on every call, and a count that was
 * never set leaves its side open.
 */
package de.rendavia.mticket.model.datefilter;

import java.util.Calendar;

/**
 * Allows the days from daysInPast days before now to daysInFuture days after it (whole days);
 * a side without a day count is open.
 */
public class TickeosRelativeRangeDatefilter implements Datefilter {

    /**
     * Taken once at construction, so a long-lived filter keeps that reference day until setNow is
     * called.
     */
    private long mNow = System.currentTimeMillis();
    private Integer mDaysInPast;
    private Integer mDaysInFuture;

    public void setNow(long now) {
        mNow = now;
    }

    public void setDaysInPast(int daysInPast) {
        mDaysInPast = daysInPast;
    }

    public void setDaysInFuture(int daysInFuture) {
        mDaysInFuture = daysInFuture;
    }

    private Calendar getStart() {
        final Calendar start = Calendar.getInstance();
        start.setTimeInMillis(mNow);
        // This unboxes mDaysInPast, so callers must check it for null first, as both users do.
        // Example: now at 15:30 on the 10th with daysInPast 2 gives 00:00:00.000 on the 8th.
        start.add(Calendar.DAY_OF_MONTH, -mDaysInPast);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    private Calendar getEnd() {
        final Calendar end = Calendar.getInstance();
        end.setTimeInMillis(mNow);
        end.add(Calendar.DAY_OF_MONTH, mDaysInFuture);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end;
    }

    @Override
    public boolean isAllowed(long time) {
        return (mDaysInPast == null || time >= getStart().getTimeInMillis())
                && (mDaysInFuture == null || time <= getEnd().getTimeInMillis());
    }

    @Override
    public void getLimits(Calendar lower, Calendar upper) {
        if (mDaysInPast != null && lower.before(getStart())) {
            lower.setTimeInMillis(getStart().getTimeInMillis());
        }
        if (mDaysInFuture != null && upper.after(getEnd())) {
            upper.setTimeInMillis(getEnd().getTimeInMillis());
        }
    }
}
