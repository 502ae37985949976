/*
 * Handles a swipe-to-refresh by calling initClient on the fragment's screen view model.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

public class BookingRefreshListener(val fragment: BookingFragment) :
	SwipeRefreshLayout.OnRefreshListener {
	override fun onRefresh() {
		fragment.screenViewModel().initClient()
	}
}
