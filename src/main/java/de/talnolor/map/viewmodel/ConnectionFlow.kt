/*
 * Flow of the last Connection entry in each set, made by collecting the q86 source again through a
 * new ConnectionFlowFilter on every collect call.
 */
package de.talnolor.map.viewmodel

import app.core.MapContentEntry
import app.core.q86
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectionFlow(source: q86<Set<MapContentEntry>>) :
    Flow<MapContentEntry?> {
    private val source: Flow<Set<MapContentEntry>> = source

    override suspend fun collect(collector: FlowCollector<MapContentEntry?>) {
        val mapper = ConnectionFlowFilter(collector)
        source.collect(mapper)
    }
}
