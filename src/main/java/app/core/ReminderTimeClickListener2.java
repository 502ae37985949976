/*
 * Dialog click handler that applies a chosen reminder lead time to the fragment's view model. The
 * clicked index picks a minute value from an integer array resource; the value is published as
 * selectedMinutes and written into the current settings object, if there is one.
 */
package app.core;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import de.talnolor.android.R;

public final class ReminderTimeClickListener2 implements DialogInterface.OnClickListener {
    public final ReminderFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReminderFragment fragment = this.fragment;
        ReminderViewModel viewModel = fragment.viewModel;
        // which indexes the array directly, so the dialog's items must be in the same order as the
        // array's entries.
        int minutes = fragment.getResources().getIntArray(R.array.haf_push_reminder_time_change_minutes)[which];
        viewModel.selectedMinutes.setValue(Integer.valueOf(minutes));
        LiveData liveData = viewModel.settings;
        ReminderSettings reminderSettings = (ReminderSettings) liveData.getValue();
        if (reminderSettings != null) {
            // Zero or a negative value turns the reminder off; e.g. 15 enables it with 15 minutes,
            // while 0 disables it and stores 0.
            reminderSettings.reminderEnabled = minutes > 0;
        }
        // The settings object is changed in place; no new value is set on the LiveData.
        ReminderSettings reminderSettings2 = (ReminderSettings) liveData.getValue();
        if (reminderSettings2 != null) {
            reminderSettings2.reminderMinutes = minutes;
        }
    }

    public ReminderTimeClickListener2(ReminderFragment fragment) {
        this.fragment = fragment;
    }
}
