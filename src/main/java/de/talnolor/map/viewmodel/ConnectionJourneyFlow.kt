/*
 * Flow that turns each set of map entries from a q86 source into a MapDataHolder; each collect
 * runs the source again through a fresh mapper bound to the view model.
 */
package de.talnolor.map.viewmodel

import app.core.MapContentEntry
import app.core.MapDataHolder
import app.core.q86
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionJourneyFlow(
    source: q86<Set<MapContentEntry>>,
    private val model: MapViewModel
) : Flow<MapDataHolder> {
    private val source: Flow<Set<MapContentEntry>> = source

    override suspend fun collect(collector: FlowCollector<MapDataHolder>) {
        val mapper = ConnectionJourneyFlowMapper(collector, model)
        source.collect(mapper)
    }
}
