package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/** Asks with [message] whether [reminder] is deleted; OK deletes it and reloads the list. */
class DeleteReminderConfirm(val fragment: SubscriptionsFragment, val message: String, val reminder: ReminderSettings) : Runnable {
    override fun run() {
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setTitle(message)
            .setPositiveButton(R.string.haf_ok) { _, _ ->
                ReminderManager.getInstance(context).remove(reminder)
                fragment.viewModel.loadData(true)
            }
            .setNegativeButton(R.string.haf_cancel, null)
            .show()
    }
}
