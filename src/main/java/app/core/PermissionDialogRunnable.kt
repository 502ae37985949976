/*
 * Runnable that shows an error dialog about the current-position permission, with one OK button,
 * on the resolver's activity.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.CurrentPositionResolver

internal class PermissionDialogRunnable(private val mCurrentPositionResolver: CurrentPositionResolver) : Runnable {
    override fun run() {
        // No dialog appears once the resolver is cancelled or its showErrorDialog flag is off.
        if (!mCurrentPositionResolver.cancelled && mCurrentPositionResolver.showErrorDialog) {
            AlertDialog.Builder(mCurrentPositionResolver.activity)
                    .setTitle(R.string.haf_error_current_position_permission_title)
                    .setMessage(R.string.haf_error_current_position_permission)
                    .setPositiveButton(R.string.haf_ok, null)
                    .show()
        }
    }

}
