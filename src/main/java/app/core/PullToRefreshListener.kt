/*
 * Each pull-to-refresh gesture makes the booking fragment's view model request the booking details
 * again.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PullToRefreshListener(private val host: BookingDetailsFragment2) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val fragment = host
        fragment.bookingViewModel().requestDetails()
    }
}
