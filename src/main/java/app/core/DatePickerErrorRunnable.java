/*
 * Shows an error for a selected date on a range date picker. The date is shown as month and day
 * when it is in the current year and with the year otherwise, the result is set as the picker's
 * error text, and the range selector's listener is told that the selection is incomplete.
 */
package app.core;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DatePickerErrorRunnable implements Runnable {
    public final com.google.android.material.datepicker.b picker;
    public final long selectedDate;

    public DatePickerErrorRunnable(com.google.android.material.datepicker.b picker, long date) {
        this.picker = picker;
        this.selectedDate = date;
    }

    @Override
    public final void run() {
        com.google.android.material.datepicker.b dateSelector = this.picker;
        Calendar today = UtcDateHelper.todayCalendar();
        Calendar selectedDay = UtcDateHelper.utcCalendarOf(null);
        selectedDay.setTimeInMillis(selectedDate);

        // Calendar field 1 is YEAR, so this compares the year of the selected day with the current
        // year.
        boolean isCurrentYear = (today.get(1) == selectedDay.get(1));
        String rawDate;
        if (isCurrentYear) {
            rawDate = UtcDateHelper.skeletonFormat("MMMd", Locale.getDefault()).format(new Date(selectedDate));
        } else {
            rawDate = DateStringHelper.yearMonthDay(selectedDate);
        }
        // Non-breaking spaces keep the formatted date from wrapping across lines inside the error
        // text.
        String formattedDate = rawDate.replace(' ', '\u00a0');

        String errorMessage = String.format(dateSelector.e, new Object[]{formattedDate});

        dateSelector.a.setError(errorMessage);

        // The picker must also be a RangeDateTextWatcher, or this cast throws ClassCastException.
        RangeDateTextWatcher dateRangeSelector = (RangeDateTextWatcher)dateSelector;
        dateRangeSelector.startInput.getError();

        dateRangeSelector.listener.onIncompleteSelectionChanged();
    }
}
