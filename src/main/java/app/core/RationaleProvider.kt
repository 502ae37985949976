package app.core

import android.content.DialogInterface
import kotlinx.coroutines.channels.SendChannel

/**
 * Explains to the user why permissions are asked for, before the system asks (Android's
 * permission rationale).
 */
interface RationaleProvider {
    /** Whether any of the not granted permissions of [result] wants an explanation. */
    fun shouldShowRationale(result: PermissionResultMap): Boolean

    /** Shows the explanation; [callback] hears when the user has read it. */
    fun showRationale(result: PermissionResultMap, callback: RationaleCallback)
}

typealias PermissionRationalePresenter = RationaleProvider

/** Hands the end of a rationale (true: go on asking for the permissions) to a waiting request. */
class RationaleCallback(@JvmField val channel: SendChannel<Boolean>) {
    fun send(proceed: Boolean) {
        channel.trySend(proceed)
    }
}

/** Ends the rationale when its dialog is closed. */
class RationaleDismissListener(private val callback: RationaleCallback) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback.send(true)
    }
}
