package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The live map's refresh loop: a refresh now and after each interval, until the refresher is suspended. */
class LiveMapRefreshTask(private val refresher: LiveMapRefresher, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!refresher.suspended) {
            refresher.refresh()
            delay(refresher.intervalMillis)
        }
    }
}
