package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

/**
 * Kind 2: the location service of a [CurrentPositionResolver] failed. A resolver that leaves errors
 * to its listener hands it a null location; one that shows errors shows the error dialog.
 */
class ShowErrorDialogRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val resolver = target as CurrentPositionResolver
                if (resolver.cancelled) return
                if (resolver.handleLocationServiceError) {
                    resolver.callback.onLocationReceived(null, resolver.callbackId)
                }
                if (resolver.showErrorDialog) {
                    AlertDialog.Builder(resolver.activity)
                        .setMessage(R.string.haf_error_current_position)
                        .setPositiveButton(R.string.haf_ok, null)
                        .show()
                }
            }
        }
    }
}
