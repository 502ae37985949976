/*
 * On run, builds and shows an opt-in dialog with a custom view, then waits for acceptance.
 * Pressing accept stores the current opt-in dialog id as the last confirmed one, dismisses the
 * dialog and resumes the suspended caller. If the coroutine is cancelled, the dialog is dismissed
 * instead, so one of these two paths always ends it.
 */
package app.core

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OptInDialogRunner(private val activity: AppCompatActivity, private val continuation: CancellableContinuation<Unit>, private val optInHelper: OptInHelper) : Runnable {
    override fun run() {
        // Not cancelable, so back presses and outside taps cannot close it; only accept or
        // cancellation can.
        val dialog: AlertDialog = AlertDialog.Builder(activity).setCancelable(false).setTitle(R.string.haf_optin_title).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.haf_dialog_optin, null)
        view.findViewById<View>(R.id.accept_button).setOnClickListener { view ->
            val prefs = PrefsStorage.getMap("DIALOG_ID_STORAGE")
            // Falls back to 0 when no id is configured, and that value is then stored as a string.
            val dialogId = AppSettings.instance().getInt("SIMPLE_OPT_IN_DIALOG_ID", 0)
            prefs.putString("LAST_CONFIRMED_ID", dialogId.toString())
            dialog.dismiss()
            continuation.resume(Unit)
        }
        (view.findViewById<View>(R.id.dlg_message) as TextView).movementMethod = LinkMovementMethod.getInstance()
        dialog.setView(view)
        dialog.show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
