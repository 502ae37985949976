package de.rendavia.mticket.view.dateslider.interval;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** Weeks: a validity starts at the beginning of the chosen day and lasts seven days. */
public class IntervalWeek extends IntervalDay {

    public IntervalWeek(ValidationDateSlider slider) {
        super(slider);
    }

    @Override
    public String formatDateTime(Context context, Date date) {
        final Calendar end = Calendar.getInstance();
        end.setTime(date);
        end.add(Calendar.DAY_OF_MONTH, 6);
        return super.formatDateTime(context, date) + " - " + super.formatDateTime(context, end.getTime());
    }
}
