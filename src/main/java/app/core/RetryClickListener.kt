package app.core

import android.content.DialogInterface

/** The retry button of an error [dialog]: reports [RecoverAction.RETRY] to whoever showed it. */
class RetryClickListener(private val dialog: ErrorDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialog.sendRecoverAction(RecoverAction.RETRY)
    }
}
