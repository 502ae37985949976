/*
 * Rules out every time that lies inside one of a set of calendar periods. When a slider limit
 * falls in such a period, the lower limit moves to the period's end and the upper limit moves to
 * its begin.
 */
package de.rendavia.mticket.model.datefilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.rendavia.mticket.model.CalendarPeriod;

/**
 * Excludes the times inside its periods; a limit inside a period is moved out of it.
 */
public class CalendarPeriodDatefilter implements Datefilter {

    private final List<CalendarPeriod> mPeriods = new ArrayList<>();

    public void setPeriods(List<CalendarPeriod> periods) {
        mPeriods.clear();
        mPeriods.addAll(periods);
    }

    @Override
    public boolean isAllowed(long time) {
        for (CalendarPeriod period : mPeriods) {
            if (period.contains(time)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getLimits(Calendar lower, Calendar upper) {
        // The periods are checked in list order, so a lower limit moved to one period's end can
        // still land inside a later period but not inside an earlier one.
        for (CalendarPeriod period : mPeriods) {
            if (period.contains(lower)) {
                lower.setTimeInMillis(period.getPeriodEnd().getTimeInMillis());
            }
            if (period.contains(upper)) {
                upper.setTimeInMillis(period.getPeriodBegin().getTimeInMillis());
            }
        }
    }
}
