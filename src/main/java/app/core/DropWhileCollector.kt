/*
 * Drops leading flow values while the predicate holds. It then forwards the first value that fails
 * the predicate and every later value without testing them again. The done flag sits in a shared
 * Ref, so it persists across emit calls.
 */
package app.core

import kotlin.jvm.internal.Ref

class DropWhileCollector<T>(
    val done: Ref.BooleanRef,
    val downstream: FlowCollector<T>,
    val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (done.element) {
            downstream.emit(value)
            return
        }
        if (predicate(value)) {
            return
        }
        done.element = true
        downstream.emit(value)
    }
}
