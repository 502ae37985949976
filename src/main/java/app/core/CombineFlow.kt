/*
 * Hands the five flows, the downstream collector and a lambda to s60.a. The lambda passes values 0
 * to 4 positionally into transform.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlow(
    private val flows: Array<Flow<*>>,
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Emits the transformed latest values of the five combined flows
        s60.a(bw1.a, { values: Array<Any?> ->
            emit(transform(values[0], values[1], values[2], values[3], values[4]))
        }, collector, flows)
    }
}
