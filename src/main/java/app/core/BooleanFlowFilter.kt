/*
 * Wraps an upstream flow. Each collection builds a zu1 from a fresh boolean flag, the downstream
 * collector and the predicate, so separate collections share no flag state.
 */
package app.core

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowFilter(
    private val upstream: Flow<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Tracks whether the predicate has stopped matching
        val matched = Ref.BooleanRef()
        upstream.collect(zu1(matched, collector, predicate))
    }
}
