package de.rendavia.mticket.peer.ticket

/** The stored tickets (templates, barcodes) for callers outside coroutines: results arrive on the main thread. */
interface TicketRepositoryWrapper {
    fun getTicketById(ticketId: String, callback: TicketGetCallback)
}
