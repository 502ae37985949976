package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that runs [block] in a new coroutine scope for each collector.
 */
public class SuspendingCollector(
    private val block: suspend CoroutineScope.(FlowCollector<Any?>) -> Unit
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // collect returns only after block and every coroutine it launches finish; one failure
        // cancels the rest.
        coroutineScope { block(collector) }
    }
}
