/*
 * Delegates all SharedFlow state to upstream but collects through an ActionCollector built from
 * the collector and the action.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class SharedFlowWrapper<T : Any?>(
    val upstream: SharedFlow<T>,
    val action: suspend FlowCollector<T>.() -> Unit
) : SharedFlow<T> by upstream {
    /**
     * Nothing as the return type holds because collecting a SharedFlow never finishes normally.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(ActionCollector(collector, action))
    }

}
