/*
 * Limits times to a fixed absolute range in milliseconds, with both bounds inclusive; a bound that
 * was never set stays null and leaves that side open.
 */
package de.rendavia.mticket.model.datefilter;

import java.util.Calendar;

/**
 * Allows the times between a start and an end; an unset side is open.
 */
public class OuterRangeDatefilter implements Datefilter {

    private Long mStart;
    private Long mEnd;

    public void setStart(long start) {
        mStart = start;
    }

    public void setEnd(long end) {
        mEnd = end;
    }

    @Override
    public boolean isAllowed(long time) {
        return (mStart == null || time >= mStart) && (mEnd == null || time <= mEnd);
    }

    @Override
    public void getLimits(Calendar lower, Calendar upper) {
        // Only pulls a limit inward: a lower limit that is already at or after the start is left
        // as it is.
        if (mStart != null && lower.getTimeInMillis() < mStart) {
            lower.setTimeInMillis(mStart);
        }
        if (mEnd != null && upper.getTimeInMillis() > mEnd) {
            upper.setTimeInMillis(mEnd);
        }
    }
}
