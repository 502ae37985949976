package app.core

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.ui.view.BufferedSwipeRefreshLayout

/**
 * Shows the swipe refresh spinner of an overview while its selected group loads. When a load
 * ends, the list goes back to its first connection.
 */
class LoadingIndicatorUpdater(
    private val refreshLayout: BufferedSwipeRefreshLayout,
    private val connectionList: RecyclerView?,
    private val fragment: ConnectionOverviewFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val wasRefreshing = refreshLayout.isRefreshing
        refreshLayout.isRefreshing = value
        if (wasRefreshing && !value && fragment.isResumed) {
            connectionList?.scrollToPosition(0)
        }
    }
}
