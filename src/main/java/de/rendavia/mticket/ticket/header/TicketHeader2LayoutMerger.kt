package de.rendavia.mticket.ticket.header

import de.rendavia.mticket.model.ticket.TicketHeaderLayout

/**
 * Merges a state's header layout over the global one: a background or row list the state leaves
 * out (or inherits) is taken from the global layout.
 */
object TicketHeader2LayoutMerger {

    fun mergeLayout(global: TicketHeaderLayout?, local: TicketHeaderLayout?): TicketHeaderLayout? {
        if (local == null || global == null) {
            return local ?: global
        }
        return TicketHeaderLayout(local.background ?: global.background, local.isOverlay, local.rows ?: global.rows)
    }
}
