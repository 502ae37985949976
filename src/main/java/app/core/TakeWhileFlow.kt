/*
 * Forwards upstream values through a TakeWhileCollector and treats an AbortFlowException owned by
 * that collector as a normal end of collection.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeWhileFlow<T>(
    private val upstream: Flow<T>,
    private val predicate: suspend (T) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val whileCollector = TakeWhileCollector(collector, predicate)

        try {
            upstream.collect(whileCollector)
        } catch (e: AbortFlowException) {
            // Only the abort raised by this collector ends the flow quietly
            if (e.owner !== whileCollector) {
                throw e
            }
        }
    }
}
