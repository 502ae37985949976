/*
 * A cold Flow that emits the array's elements in index order, starting again from the first
 * element on every collect.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrayFlow(val elements: Array<out Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for (element in elements) {
            collector.emit(value = element)
        }
    }
}
