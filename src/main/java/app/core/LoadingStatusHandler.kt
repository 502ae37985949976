package app.core

import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.DateTimeUtils

class LoadingStatusHandler(val view: StationTableResultScreen) : (LoadingState) -> Unit {
    override fun invoke(status: LoadingState) {
        // Identity compare: only LOADING counts as loading, every other state ends it.
        val loading = status === LoadingState.LOADING
        val view = this.view
        view.isLoading = loading

        if (!loading) {
            view.lastRefreshTime = DateTimeUtils.getCurrentTimeMillis()
            view.refreshPending = false
            // The check starts only while a context is attached and runs in the view's lifecycle
            // scope.
            view.context?.let { context ->
                CoroutineStarter.start(
                    view.lifecycleScope,
                    null,
                    0,
                    ServersideClientInfoCheck(context, null),
                    3
                )
            }
        }
        // After loading ends both flags are false, so the spinner stops.
        view.swipeRefreshLayout?.setRefreshing(view.isLoading && !view.refreshPending)
    }
}
