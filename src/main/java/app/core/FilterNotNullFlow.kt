/*
 * Collects its nullable source through FilterNotNullCollector, so collectors receive only non-null
 * values.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullFlow<T : Any>(val src: Flow<T?>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        src.collect(FilterNotNullCollector(collector))
}
