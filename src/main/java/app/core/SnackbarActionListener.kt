package app.core

import android.view.View

/**
 * A snackbar action's click listener: runs the given delegate, if any.
 */
class SnackbarActionListener(private val delegate: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        delegate?.invoke()
    }
}
