package app.core;

import android.view.View;

import de.talnolor.android.R;

/**
 * Click listener that shows the choice dialog for the leave reminder minutes.
 */
public final class RemindClickListener implements View.OnClickListener {
    public final ReminderFragment fragment;

    public RemindClickListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int length = ReminderFragment.DEFAULT_FLAG;
        // The chosen minute value is handled by a SelectionClickListener created with this
        // fragment and 1.
        this.fragment.showChoiceDialog(R.array.haf_push_reminder_time_leave_minutes, R.string.haf_push_reminder_leave, new SelectionClickListener(this.fragment, 1));
    }
}
