package de.rendavia.mticket.model.datefilter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * All rules of a slider: a time is allowed when every rule allows it, and the limits are narrowed
 * by each rule in the order the rules were added.
 */
public class DatefilterList extends ArrayList<Datefilter> implements Datefilter {

    @Override
    public boolean isAllowed(long time) {
        for (Datefilter filter : this) {
            if (!filter.isAllowed(time)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getLimits(Calendar lower, Calendar upper) {
        if (lower == null || upper == null) {
            return;
        }
        for (Datefilter filter : this) {
            filter.getLimits(lower, upper);
        }
    }
}
