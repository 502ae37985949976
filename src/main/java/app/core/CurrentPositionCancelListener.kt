/*
 * When the position progress dialog is cancelled, posts a ServiceTask for the resolver to the UI
 * thread and then cancels the dialog.
 */
package app.core

import android.content.DialogInterface
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver

class CurrentPositionCancelListener(
    private val resolver: CurrentPositionResolver,
    private val dialog: PositionProgressDialog
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface?) {
        AppUtils.runOnUiThread(ServiceTask(resolver, 2))
        dialog.cancel()
    }
}
