/*
 * Click handler that replaces the owner's calendar with a fresh MyCalendar advanced by fifteen
 * minutes. It then asks the owner to refresh, so the picker shows the new time.
 */
package app.core;

import android.view.View;

import de.talnolor.data.MyCalendar;

public final class AddQuarterHourClickListener implements View.OnClickListener {

    public final TimePickerModel owner;

    public AddQuarterHourClickListener(TimePickerModel timePickerModel) {
        this.owner = timePickerModel;
    }

    @Override
    public final void onClick(View view) {
        TimePickerModel timePickerModel = owner;
        timePickerModel.calendar = new MyCalendar().addMinutes(15);
        timePickerModel.refresh();
    }
}
