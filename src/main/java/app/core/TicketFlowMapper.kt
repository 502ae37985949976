/*
 * Wraps each upstream value with the fixed header and config flags into a TicketContent and
 * forwards it downstream.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class TicketFlowMapper<T>(
    val collector: FlowCollector<TicketContent>,
    val ticket: TicketHeader,
    val config: TicketConfig
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<String>
        collector.emit(
            TicketContent(
                header = ticket,
                pageContent = list,
                headerAsOverlay = config.headerAsOverlay,
                topBar = config.topBar,
                needsJavaScript = config.needsJavaScript
            )
        )
    }
}
