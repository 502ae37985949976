package de.rendavia.mticket.view.dateslider.interval;

import de.rendavia.mticket.view.dateslider.ValidationDateSlider;

/** The validity of a payment method: whole days from the slider's start. */
public class IntervalPayment extends IntervalDay {

    public IntervalPayment(ValidationDateSlider slider) {
        super(slider);
        setInitialTime(slider.getNow());
    }
}
