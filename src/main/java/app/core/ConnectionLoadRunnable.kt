package app.core

import android.content.Context
import android.content.DialogInterface

/** Shows [message] in the progress dialog of [fragment]; cancelling it calls [onCancel]. */
class ConnectionLoadRunnable(
    val fragment: BaseFragment2,
    val context: Context,
    val message: String,
    val onCancel: DialogInterface.OnCancelListener
) : Runnable {
    override fun run() {
        fragment.showProgress(message, onCancel)
    }
}
