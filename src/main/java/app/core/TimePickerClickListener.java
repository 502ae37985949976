/*
 * Dialog button listener that copies the picker's hour and minute into the model's calendar, then
 * reports the calendar and the departure flag to the model's listener.
 */
package app.core;

import android.content.DialogInterface;

import de.talnolor.data.MyCalendar;

public final class TimePickerClickListener implements DialogInterface.OnClickListener {
    public final TimePickerModel owner;

    public TimePickerClickListener(TimePickerModel timePickerModel) {
        this.owner = timePickerModel;
    }

    @Override 
    public final void onClick(DialogInterface dialogInterface, int which) {
        TimePickerModel timePickerModel = this.owner;
        // Clearing focus first commits any value still being typed in the picker before it is
        // read.
        timePickerModel.timePicker.clearFocus();
        timePickerModel.calendar.set(11, timePickerModel.timePicker.getHour());
        timePickerModel.calendar.set(12, timePickerModel.timePicker.getMinute());
        MyCalendar myCalendar = timePickerModel.calendar;
        boolean isDeparture = timePickerModel.isDeparture;
        timePickerModel.listener.onTimeSet(myCalendar, isDeparture);
    }
}
