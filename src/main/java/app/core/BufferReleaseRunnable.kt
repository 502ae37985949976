package app.core

import de.talnolor.ui.view.BufferedSwipeRefreshLayout

/** Allows [refreshLayout] to be pulled for a refresh again. */
class BufferReleaseRunnable(private val refreshLayout: BufferedSwipeRefreshLayout) : Runnable {
    override fun run() {
        refreshLayout.refreshAllowed = true
    }
}
