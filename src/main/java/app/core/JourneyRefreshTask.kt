package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Moves the live map's vehicle markers along their journeys every second, until the controller is suspended. */
class JourneyRefreshTask(private val controller: LiveMapJourneyController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!controller.suspended) {
            controller.updateMarkers()
            delay(1000L)
        }
    }
}
