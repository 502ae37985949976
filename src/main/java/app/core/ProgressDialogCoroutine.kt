/*
 * Suspends the caller while a loading dialog is shown, and resumes when it is dismissed.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ProgressDialogCoroutine(private val fragment: ConnectionOverviewFragment, private val message: String) {
    suspend fun show() = suspendCancellableCoroutine<Unit> { cont ->

        val context = fragment.requireContext()

        val dialog = LoadingDialog(context).apply {
            setMessage(message)
            // Dismissal, whether by the user or by cancellation, is the only path that resumes the
            // caller.
            setOnDismissListener { cont.resume(Unit) }
        }

        cont.invokeOnCancellation {
            // Blocks until the dismiss has run on the main thread, whichever thread delivered the
            // cancellation.
            runBlocking(Dispatchers.Main.immediate) {
                dialog.dismiss()
            }
        }

        dialog.show()

    }
}
