/*
 * Merges the map's geo rect and zoom level live data into one Unit stream, throttled by 500 ms.
 * Each emission cancels the phase runner's running job. run suspends for as long as collection
 * lasts.
 */
package app.core

import androidx.lifecycle.asFlow
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.flow.FlowCollector

class LiveJourneyFetchJob(private val owner: LiveJourneyOwner) {

    suspend fun run() {
        owner.mapViewModel.geoRectStateAlt.multiMapLiveData(owner.mapViewModel.zoomLevelCopy) { _, _ -> }
            .asFlow()
            .throttle(500L)
            .collect(LiveJourneyCancelCollector(owner))
    }

    private class LiveJourneyCancelCollector(private val owner: LiveJourneyOwner) : FlowCollector<Unit> {

        // A change of the map area or zoom cancels a fetch that is still running
        override suspend fun emit(value: Unit) {
            val pr = owner.phaseRunner
            // Cancels only when both job and task are set; otherwise the emission is ignored.
            if (pr.job != null && pr.task != null) {
                pr.job?.cancel()
            }
        }
    }
}
