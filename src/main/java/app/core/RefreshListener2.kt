/*
 * Forwards a swipe-to-refresh gesture to the refresh of the map fragment's view model.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener2(private val owner: MapFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.getViewModel().refresh()
    }
}
