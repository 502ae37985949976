/*
 * Handles a view click by kind: 0 navigates through the KidsAppOverviewScreen controller, and any
 * other kind opens the board reminder time dialog on a ReminderFragment.
 */
package app.core

import android.view.View
import de.talnolor.android.R

/**
 * onClick handler for [MenuActionFragment]
 */
class ActionClickListener2(val target: MenuActionFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as KidsAppOverviewScreen).getController().navigator.navigate()
            else -> {
                // Throws ClassCastException when the target is not a ReminderFragment.
                val fragment = target as ReminderFragment
                fragment.showReminderTimeDialog(
                    R.array.haf_push_reminder_time_board_minutes,
                    R.string.haf_push_reminder_board,
                    BoardReminderSelectionListener(fragment)
                )
            }
        }
    }
}
