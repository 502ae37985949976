/*
 * The spinner shows only for true; false and null both hide it.
 */
package app.core

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshStateListener(val refreshLayout: SwipeRefreshLayout) : (Boolean?) -> Unit { override fun invoke(refreshing: Boolean?) { refreshLayout.isRefreshing = refreshing == true } }
