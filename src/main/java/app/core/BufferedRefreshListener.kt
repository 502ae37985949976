/*
 * On a swipe refresh, blocks further refreshes on the layout, posts a BufferReleaseRunnable for it
 * 300 ms later, then asks the owner for a refresh.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.ui.view.BufferedSwipeRefreshLayout

class BufferedRefreshListener(
    private val refreshLayout: BufferedSwipeRefreshLayout,
    private val owner: ConnectionOverviewFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        refreshLayout.refreshAllowed = false
        refreshLayout.handler.postDelayed(BufferReleaseRunnable(refreshLayout), 300L)
        owner.refreshRequest()
    }
}
