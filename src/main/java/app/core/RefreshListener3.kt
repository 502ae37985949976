/*
 * Forwards a swipe-to-refresh gesture to the station table screen's refresh request.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener3(val owner: StationTableResultScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.requestRefresh()
    }
}
