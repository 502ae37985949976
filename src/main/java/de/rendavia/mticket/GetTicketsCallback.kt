/*
 * A fun interface, so callers may pass a lambda here.
 */
package de.rendavia.mticket

import de.rendavia.mticket.model.ticket.BaseTicketMeta

/** The stored tickets (TickeosLibrary.getTickets). */
fun interface GetTicketsCallback {
    fun onTicketsLoaded(tickets: List<BaseTicketMeta>)
}
