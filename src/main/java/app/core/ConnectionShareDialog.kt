package app.core

import android.app.Dialog
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.net.hci.ConnectivityChecker
import kotlinx.coroutines.launch

/**
 * Missing class, written from its callers (the location share dialog, the connection details):
 * offers to share a [connection], or else a [location] at an optional [time], as a message whose
 * text the journey planner makes (ShareTrip/ShareLocation), or to add it to the calendar.
 */
class ConnectionShareDialog(
    val activity: ComponentActivity,
    val connection: Connection?,
    val location: Location?,
    val time: MyCalendar?,
) {
    val dialog: Dialog? = AlertDialog.Builder(activity)
        .setItems(arrayOf(activity.getString(R.string.haf_share_as_message), activity.getString(R.string.haf_share_to_calendar))) { _, which ->
            val action: ActionBase = if (which == 0) MailShareAction() else AddToCalendarAction()
            action.connection = connection
            action.location = location
            action.calendar = time
            if (which == 0) {
                activity.lifecycleScope.launch { ExportProgressDialog(ShareRequestSender(activity), ConnectivityChecker(activity), action).run(this) }
            } else {
                action.execute(activity)
            }
        }
        .create()
}
