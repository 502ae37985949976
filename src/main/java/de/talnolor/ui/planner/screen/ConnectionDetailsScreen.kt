package de.talnolor.ui.planner.screen

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import app.core.ScreenFragment

/**
 * The connection details screen. Only its choice-dialog entries and their dialog are in the build
 * so far; the screen itself comes with the connection details.
 */
open class ConnectionDetailsScreen : ScreenFragment() {

    /** An entry of the screen's choice dialogs: the text shown and what a tap on it does. */
    class LabeledAction(@JvmField val label: String, @JvmField val action: Runnable)

    /** The open dialog of the push and reminder actions, if any. */
    @JvmField
    var pushDialog: Dialog? = null

    /** Shows the push and reminder actions of the connection; a tap runs one and closes the dialog. */
    fun showPushActions(actions: List<LabeledAction>) {
        val context = context ?: return
        pushDialog?.dismiss()
        pushDialog = AlertDialog.Builder(context)
            .setItems(actions.map { it.label }.toTypedArray()) { _, which -> actions[which].action.run() }
            .setOnDismissListener { pushDialog = null }
            .show()
    }
}
