package de.rendavia.mticket.view.dateslider.interval;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** Valid at once: the validity starts at the time of the purchase and cannot be changed. */
public class IntervalNow extends IntervalTime {

    public IntervalNow(ValidationDateSlider slider) {
        super(slider);
    }

    @Override
    public void alignTime(Calendar calendar) {
    }

    @Override
    public boolean isChangeable() {
        return false;
    }

    @Override
    public View getView(Context context) {
        final TextView text = new TextView(context);
        text.setText(formatDateTime(context, new Date(mSlider.getNow())));
        return text;
    }
}
