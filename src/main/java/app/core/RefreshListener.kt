package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val screen: SubscriptionsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        screen.viewModel.apply {
            // Each swipe reloads the data of the screen's current view model.
            loadData(true)
        }
    }
}
