package de.rendavia.mticket.model.datefilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Excludes blacklisted weekdays, stored as Calendar.DAY_OF_WEEK minus one (Sunday is 0); a limit
 * on such a day moves to the nearest allowed day inside the limits.
 */
public class WeekdayDatefilter implements Datefilter {

    private final List<Integer> mBlacklist = new ArrayList<>(7);

    public void setBlacklist(List<Integer> blacklist) {
        mBlacklist.clear();
        mBlacklist.addAll(blacklist);
    }

    private boolean isBlacklisted(Calendar calendar) {
        return mBlacklist.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    @Override
    public boolean isAllowed(long time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return !isBlacklisted(calendar);
    }

    @Override
    public void getLimits(Calendar lower, Calendar upper) {
        // At most a week is walked, so a fully blacklisted week ends the loops.
        for (int i = 0; i < 7 && isBlacklisted(lower) && lower.before(upper); i++) {
            lower.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 7 && isBlacklisted(upper) && upper.after(lower); i++) {
            upper.add(Calendar.DAY_OF_MONTH, -1);
        }
    }
}
