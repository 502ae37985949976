/*
 * Swipe handler that asks the view model to reload, then hides the refresh spinner at once.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener4(val fragment: NewsFeedListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.load(fragment.requireContext())

        fragment.swipeRefreshLayout?.isRefreshing = false
    }
}
