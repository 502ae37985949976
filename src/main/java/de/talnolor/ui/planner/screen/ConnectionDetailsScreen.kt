package de.talnolor.ui.planner.screen

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.core.DetailsViewModel
import app.core.DetailsViewModels
import app.core.DispatchRunnable6
import app.core.ScreenFragment
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager

/**
 * The connection details screen. Only its choice-dialog entries with their dialog and its push
 * button are in the build so far; the screen itself comes with the connection details.
 */
open class ConnectionDetailsScreen : ScreenFragment() {

    /** The connection the screen shows. */
    var connection: Connection? = null

    /** The screen's shown connection and request (shared with the trip overview it came from). */
    val viewModel: DetailsViewModel get() = DetailsViewModels.forScreen(requireActivity(), this)

    /** When the shown connection was last loaded. */
    var connectionUpdateTime: MyCalendar = MyCalendar()

    /** Whether a reload of the shown connection is still to be done. */
    var reloadPending = false

    /** The connection shown now: the last one loaded, else the one the screen was given. */
    fun getCurrentConnection(): Connection? = if (isAdded) viewModel.connection.value ?: connection else connection

    /** The shown connection's push subscription, if it has one; reads the subscription store. */
    fun getPushAbo(): ConnectionPushAbo? = connection?.let { PushAboManager.instance.findAbo(it) }

    /**
     * The screen's push button: the shown connection's subscription is looked up off the main
     * thread (DispatchRunnable6), then PushClickAction acts on it.
     */
    class PushClickListener(@JvmField val screen: ConnectionDetailsScreen) : View.OnClickListener {
        override fun onClick(v: View?) {
            Thread(DispatchRunnable6(this, 1)).start()
        }
    }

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
