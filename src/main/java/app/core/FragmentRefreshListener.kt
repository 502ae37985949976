/*
 * On pull-to-refresh, has the fragment's view model load with its context, then hides the refresh
 * spinner.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FragmentRefreshListener(
    val fragment: NewsFeedFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel()
        // requireContext throws if the fragment is not attached.
        val context = fragment.requireContext()
        viewModel.load(context)
        fragment.refreshLayout?.isRefreshing = false
    }

}
