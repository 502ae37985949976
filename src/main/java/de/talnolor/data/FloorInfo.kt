/*
 * Serializable floor data that gathers the views of its graphs' sub-graphs.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
class FloorInfo(
    private val graphs: MutableList<DataGraph>?
) {
    /**
     * Returns null when graphs is null, otherwise one flat list.
     */
    fun getViews(): List<DataView>? = graphs?.flatMap { graph -> graph.subGraphs.flatMap { it.views } }
}
