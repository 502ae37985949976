/*
 * Collector that reduces each incoming set of map entries to one entry whose content data is a
 * Connection, and emits null when the set has none or is empty.
 */
package de.talnolor.map.viewmodel

import de.talnolor.data.Connection
import app.core.MapContentEntry
import kotlinx.coroutines.flow.FlowCollector

class ConnectionFlowFilter(private val collector: FlowCollector<MapContentEntry?>) :
    FlowCollector<Set<MapContentEntry>> {
    // The last connection entry of the set wins
    override suspend fun emit(set: Set<MapContentEntry>) =
        collector.emit(set.lastOrNull { it.content.data is Connection })
}
