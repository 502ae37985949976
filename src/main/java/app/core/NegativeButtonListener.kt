package app.core

import android.content.DialogInterface

/** Missing class, written from its callers: a dialog's cancel button closes the dialog. */
class NegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
