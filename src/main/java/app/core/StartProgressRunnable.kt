package app.core

import android.content.DialogInterface
import de.talnolor.android.R

/** Shows the loading progress of [fragment]; cancelling it calls [onCancel]. */
class StartProgressRunnable(val fragment: BaseFragment2, val onCancel: DialogInterface.OnCancelListener) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            fragment.showProgress(fragment.getString(R.string.haf_push_loading), onCancel)
        }
    }
}
