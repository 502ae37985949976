package de.talnolor.utils.concurrency

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.utils.Text
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Shows an alert in the specified context.
 *
 * This function suspends until the alert is invalidated or resolved by the user.
 */
suspend fun alert(
    context: Context,
    title: Text? = null,
    message: Text? = null,
    dialogView: View? = null,
    positiveButton: Text? = null,
    neutralButton: Text? = null,
    negativeButton: Text? = null,
    cancelable: Boolean = true
): DialogResult = withContext(Dispatchers.Main.immediate) {
    // Runs on the main thread, so the dialog is built and shown there; the call resumes only on a
    // button click, a cancel or caller cancellation.
    suspendCancellableCoroutine { cont ->
        val builder = AlertDialog.Builder(context)
            .setTitle(title?.get(context))
            .setMessage(message?.get(context))

        if (dialogView != null) builder.setView(dialogView)
        if (positiveButton != null) {
            // A button click dismisses rather than cancels the dialog, so the cancel listener does
            // not resume a second time.
            builder.setPositiveButton(positiveButton.get(context)) { _, _ -> cont.resume(DialogResult.POSITIVE) }
        }
        if (neutralButton != null) {
            builder.setNeutralButton(neutralButton.get(context)) { _, _ -> cont.resume(DialogResult.NEUTRAL) }
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton.get(context)) { _, _ -> cont.resume(DialogResult.NEGATIVE) }
        }

        // With no buttons and cancelable set to false, only cancelling the caller ends this call.
        val dialog = builder
            .setCancelable(cancelable)
            .setOnCancelListener { cont.resume(DialogResult.CANCELLED) }
            .show()

        // The dialog has to be dismissed on the main thread when the caller is cancelled
        cont.invokeOnCancellation { runBlocking(Dispatchers.Main.immediate) { dialog.dismiss() } }
    }
}
