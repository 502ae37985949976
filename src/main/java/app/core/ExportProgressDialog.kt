/*
 * Runs a share/export request while showing a cancelable progress dialog. run() launches the
 * request on the main dispatcher in the caller's scope. On success it copies the returned file
 * details into the action and executes it; on failure it shows a toast. Cancelling the dialog
 * cancels the job. run() suspends until the job ends, then dismisses the dialog.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExportProgressDialog(
    private val exporter: ShareRequestSender,
    private val checker: ConnectivityChecker,
    private val exportRequest: ActionBase
) {
    suspend fun run(scope: CoroutineScope) {

        scope.apply {
            // Launched before the dialog is built, so the cancel listener below can capture this
            // job.
            val job = launch(Dispatchers.Main) {
                exporter.sendShareRequest(checker, exportRequest).also { result ->
                    if (result.isSuccess) {
                        result.getOrThrow().let {
                            // Must be set before execute, which is called on the same request
                            // object.
                            exportRequest.file = it.file
                            exportRequest.fileName = it.fileName
                        }

                        exportRequest.execute(exporter.context)
                    }

                    // Only a failed result has an exception, so the toast and the success branch
                    // never both run.
                    result.exceptionOrNull()?.let {
                        UiUtils.showToast(
                            exporter.context, de.talnolor.common.R.string.haf_export_failed
                        )
                    }
                }
            }
            val dialog = AlertDialog.Builder(exporter.context)
                .setView(
                    R.layout.haf_view_progress_indeterminate
                )
                .setCancelable(true)
                .setOnCancelListener { job.cancel() }
                .show()

            // join also returns after the job was cancelled from the dialog, so the dialog is
            // dismissed in both cases.
            job.join()
            dialog.dismiss()
        }
    }
}
