/*
 * Applies a check-out reminder time chosen in a dialog list to the reminder view model.
 */
package app.core;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import de.talnolor.android.R;

public final class ReminderTimeClickListener implements DialogInterface.OnClickListener {

    public final ReminderFragment host;

    public ReminderTimeClickListener(ReminderFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen row's index into the minutes array, so the list and the array must
        // share order and length.
        int minutes = this.host.getResources().getIntArray(R.array.haf_push_reminder_time_check_out_minutes)[which];

        ReminderViewModel model = this.host.viewModel;

        model.checkOutMinutes.setValue(minutes);
        LiveData settings = model.settings;
        // Example: picking 15 enables check-out with 15 minutes, and picking 0 disables it and
        // stores 0; the settings object is changed in place, without a new LiveData value.
        if (settings.getValue() != null) {
            ((ReminderSettings) settings.getValue()).checkOutEnabled = minutes > 0;
        }
        if (settings.getValue() != null) {
            ((ReminderSettings) settings.getValue()).checkOutMinutes = minutes;
        }
    }
}
