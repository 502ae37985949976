/*
 * Clears seconds and milliseconds, then integer division rounds the minute down to a multiple of
 * 15, so 10:44:30 becomes 10:30:00.
 */
package de.rendavia.mticket.view.dateslider.interval;

import java.util.Calendar;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** A point in time to the quarter hour. */
public class IntervalTimeQuarter extends IntervalTime {

    public IntervalTimeQuarter(ValidationDateSlider slider) {
        super(slider);
    }

    @Override
    public void alignTime(Calendar calendar) {
        super.alignTime(calendar);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 15 * 15);
    }
}
