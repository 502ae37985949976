/*
 * Aligns every time to midnight of its day and shows only the date, in the device's short date
 * format.
 */
package de.rendavia.mticket.view.dateslider.interval;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** Whole days: a validity starts at the beginning of a day. */
public class IntervalDay extends Interval {

    public IntervalDay(ValidationDateSlider slider) {
        super(slider);
    }

    @Override
    public void alignTime(Calendar calendar) {
        alignDayStartTime(calendar);
    }

    @Override
    public String formatDateTime(Context context, Date date) {
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }
}
