package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val screen: KidsAppOverviewScreen) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.viewModel.apply {
            // Each swipe calls refresh on the screen's current view model.
            refresher.refresh()
        }
    }
}
