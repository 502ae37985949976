package app.core

import android.content.DialogInterface

/** Does nothing when a dialog is cancelled. */
class NoOpCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {}
}
