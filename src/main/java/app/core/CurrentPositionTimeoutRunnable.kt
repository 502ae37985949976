/*
 * Shows a current-position timeout message on the resolver's activity, with an OK button that only
 * dismisses it, unless the resolver was cancelled or has error dialogs switched off.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

class CurrentPositionTimeoutRunnable(val resolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        if (!resolver.cancelled && resolver.showErrorDialog) {
            AlertDialog.Builder(resolver.activity)
                .setMessage(R.string.haf_error_current_position_timeout)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }
    }
}
