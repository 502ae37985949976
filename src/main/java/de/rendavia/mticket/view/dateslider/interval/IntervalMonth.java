/*
 * Aligns times to midnight on the first of their month and shows them as the full month name and
 * year.
 */
package de.rendavia.mticket.view.dateslider.interval;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** Months: a validity starts on the first day of a month. */
public class IntervalMonth extends Interval {

    public IntervalMonth(ValidationDateSlider slider) {
        super(slider);
    }

    @Override
    public void alignTime(Calendar calendar) {
        // Day 1 is set first, then the time of day is cleared, so 17 March 14:20 becomes 1 March
        // 00:00.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        alignDayStartTime(calendar);
    }

    @Override
    public String formatDateTime(Context context, Date date) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
    }
}
