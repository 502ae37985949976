package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Shows the refresh spinner while the booking loads.
 */
class SwipeRefreshObserver(private val layout: SwipeRefreshLayout) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        layout.isRefreshing = loading == true
    }
}
