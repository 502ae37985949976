package de.rendavia.mticket.buyticket.dashboard

import de.rendavia.mticket.model.ticket.BaseTicketMeta

/** Receives the tickets that have not expired yet (the dashboard's ticket list). */
interface UnexpiredTicketsCallback {
    fun onUnexpiredTicketsLoaded(unexpiredTicket: List<@JvmSuppressWildcards BaseTicketMeta>)
}
