/*
 * Passes each non-null emitted value downstream and silently drops nulls.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullCollector<T : Any>(private val downstream: FlowCollector<T>) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        value?.let { downstream.emit(it) }
    }
}
