package de.talnolor.utils;

import de.talnolor.data.MyCalendar;

import app.core.Preferences;

public class ResetTimeUtils {

    /**
     * Checks the time of a calendar which is often used for a TalnoLor request in order to check if its value should be reset.
     * <p>
     * If the flag "REQUEST_NOW_SETS_NOW_MODE" is true the calendar is returned as it is.
     * <p>
     * If the flag "ACTION_RESET_SEARCHTIME" is true a new calendar with now as a time is returned.
     * <p>
     * If the flag "ACTION_RESET_SEARCHTIME_IF_PAST" is true a new calendar with now as a time is returned if the time of the old calendar is in the past.
     * <p>
     * Else the calendar is returned as it is.
     *
     * @param calendar which time should be compared
     * @return the calendar which should be used as time in TalnoLor requests
     */
    public static MyCalendar newResetTime(MyCalendar calendar) {
        // This flag defaults to true, so the reset flags below apply only once it is set to false.
        if (Preferences.flags.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            return calendar;
        } else if (Preferences.flags.getBoolean("ACTION_RESET_SEARCHTIME", false)) {
            return new MyCalendar();
        } else if (Preferences.flags.getBoolean("ACTION_RESET_SEARCHTIME_IF_PAST", false) && calendar.isBeforeNow()) {
            // This applies only when an unconditional reset is off and the given time has already
            // passed.
            return new MyCalendar();
        } else {
            return calendar;
        }
    }
}
