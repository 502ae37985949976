package app.core

import androidx.core.widget.ContentLoadingProgressBar

// kind selects which of the bundled actions runs on the target
class ViewActionRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * Kinds other than 0 cast target to FilterResultDispatcher, so a wrong target type throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> ContentLoadingProgressBar.b(target as ContentLoadingProgressBar)
            else -> (target as FilterResultDispatcher).errorListener.send(ErrorReason.INPUT_INCOMPLETE_TARGET)
        }
    }
}
