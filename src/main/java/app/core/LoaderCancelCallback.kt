package app.core

import android.content.DialogInterface

/** Stops [loader] when its progress dialog is cancelled. */
class LoaderCancelCallback(val loader: ConnectionLoader) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        loader.cancel()
    }
}
