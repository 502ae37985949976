/*
 * Mirrors a station table state into the result screen's loading flag and refresh indicator.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.launch

class LoadingStatusHandler(val view: StationTableResultScreen) : (StationTableState) -> Unit {
    override fun invoke(status: StationTableState) {
        val loading = status === StationTableState.LOADING
        val view = this.view
        view.isLoading = loading

        // Once loading ends, records the refresh time and clears the pending refresh. If a context
        // is attached, it also checks client info in the lifecycle scope.
        if (!loading) {
            view.lastRefreshTime = DateTimeUtils.currentTimeMillis
            view.refreshPending = false
            view.context?.let { context ->
                view.lifecycleScope.launch { context.checkServersideClientInfo() }
            }
        }
        // The indicator shows only while loading and no refresh is pending.
        view.swipeRefreshLayout?.setRefreshing(view.isLoading && !view.refreshPending)
    }
}
