/*
 * Refreshes the line network screen. It requests location with enabled set, then loads the network
 * map. The coroutine wrapper calls onRefreshed in finally, so it runs even when the refresh throws
 * or is cancelled.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun refreshLineNetwork(screen: LineNetworkOverviewScreen) {
    LocationProvider.request(
        screen.requireContext(), LocationRequest2().apply {
            enabled = true
        }
    )
    NavigationHelper.loadNetworkMap(screen.requireContext())
}

/** Loads the plans of the network map list again, then shows them. */
class LineNetworkRefreshCoroutine(
    private val screen: LineNetworkOverviewScreen,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            refreshLineNetwork(screen)
        } finally {
            screen.onRefreshed()
        }
    }
}
