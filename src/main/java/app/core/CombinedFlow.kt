/*
 * Merges several source flows into one: once every source has emitted, each new emission from any
 * source passes the latest result of all of them to the combiner.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal class CombinedFlow(
    private val flows: Array<Flow<FlowCombiner.SourceResult>>,
    private val transform: FlowCombiner
) : Flow<CombinedValues> {
    override suspend fun collect(collector: FlowCollector<CombinedValues>) =
        combine(*flows) { array: Array<FlowCombiner.SourceResult> ->
            withContext(transform.context) {
                transform.combineResults(array)
            }
        }.collect(collector)
}
