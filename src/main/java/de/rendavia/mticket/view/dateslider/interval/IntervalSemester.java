package de.rendavia.mticket.view.dateslider.interval;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** Semester tickets: whole days outside the slider's blacklisted semesters or breaks. */
public class IntervalSemester extends IntervalDay {

    public IntervalSemester(ValidationDateSlider slider) {
        super(slider);
    }

    /** Another semester type moves the initial time back to now and into the limits. */
    @Override
    public void onSemesterTypeChanged() {
        setInitialTime(mSlider.getNow());
        initLimits();
    }
}
