/*
 * Builds one MapDataHolder per incoming set from the chosen Connection entry, the chosen Journey
 * entry, weak references to their owners and the view model's quick selection value.
 */
package de.talnolor.map.viewmodel

import de.talnolor.data.Connection
import de.talnolor.data.Journey
import app.core.MapContentEntry
import app.core.MapDataHolder
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

class ConnectionJourneyFlowMapper(
    private val collector: FlowCollector<MapDataHolder>,
    private val model: MapViewModel
) : FlowCollector<Set<MapContentEntry>> {
    override suspend fun emit(value: Set<MapContentEntry>) {
        // The last matching entry of the set wins
        val connectionSelection = value.lastOrNull { it.content.data is Connection }
        // Excluded journeys are skipped, while connections have no such check, so an excluded last
        // journey lets an earlier one be picked.
        val journeySelection = value.lastOrNull { it.content.data is Journey && !it.content.options.excluded }
        collector.emit(
            MapDataHolder(
                connectionSelection?.content?.data as? Connection,
                connectionSelection?.let { WeakReference(it.owner) },
                journeySelection?.content?.data as? Journey,
                journeySelection?.let { WeakReference(it.owner) },
                model.quickSelectionFlowCopy.value
            )
        )
    }
}
