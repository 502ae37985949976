/*
 * Starts a view model refresh when the user swipes to refresh the ticket overview.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class FragmentRefreshListener2(val fragment: TicketOverviewFragment2) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.refresh()
    }
}
