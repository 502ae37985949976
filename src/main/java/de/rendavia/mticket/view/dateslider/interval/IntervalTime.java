/*
 * Minute-precise interval: alignment drops only seconds and milliseconds, and the text shows the
 * date and time in the device's formats. The dialog view stacks the base date picker above a time
 * picker. Both pickers write through setSelectedTime, so each change is aligned and clamped.
 */
package de.rendavia.mticket.view.dateslider.interval;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** A point in time to the minute: a day and a time of day are picked. */
public class IntervalTime extends Interval {

    public IntervalTime(ValidationDateSlider slider) {
        super(slider);
    }

    @Override
    public void alignTime(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public String formatDateTime(Context context, Date date) {
        return android.text.format.DateFormat.getDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    @Override
    public View getView(Context context) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(super.getView(context));
        final TimePicker timePicker = new TimePicker(context);
        // Follows the device's 12- or 24-hour setting.
        timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(context));
        final Calendar selected = getSelectedTime() != null ? getSelectedTime() : Calendar.getInstance();
        timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(selected.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            // Like the date listener, this reads the current selection and replaces only hour and
            // minute, so a date picked earlier is kept.
            final Calendar time = (Calendar) (getSelectedTime() != null ? getSelectedTime() : selected).clone();
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            setSelectedTime(time);
        });
        layout.addView(timePicker);
        return layout;
    }
}
