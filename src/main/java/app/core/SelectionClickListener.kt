/*
 * Dispatches a dialog choice by kind. With kind 0, target is a ChoiceNode and it receives the
 * option at the clicked position. Any other kind treats target as a PushReminderScreen and applies
 * the minutes at that index of a resource array. The cast throws if target does not match kind.
 */
package app.core

import android.content.DialogInterface
import de.talnolor.android.R

class SelectionClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // Passes the chosen option of a choice node to its callback.
            0 -> {
                val node = target as ChoiceNode
                // which is taken as a position in the iteration order of options.values.
                node.onValueSelected(node.options.values.elementAt(which))
            }
            // Applies the chosen leave-reminder time.
            else -> {
                val screen = target as PushReminderScreen
                val viewModel = screen.viewModel
                val minutes = screen.resources.getIntArray(R.array.haf_push_reminder_time_leave_minutes)[which]
                viewModel.leaveTimeMinutes.value = minutes
                // Zero minutes turns the leave reminder off. A null config skips both writes,
                // while leaveTimeMinutes is still updated.
                viewModel.reminderConfig.value?.leaveReminderEnabled = minutes > 0
                viewModel.reminderConfig.value?.leaveReminderMinutes = minutes
            }
        }
    }
}
