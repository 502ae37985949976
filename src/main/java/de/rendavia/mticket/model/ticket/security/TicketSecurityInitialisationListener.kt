package de.rendavia.mticket.model.ticket.security

/** Told when a ticket security provider finished its initialisation. */
interface TicketSecurityInitialisationListener {
    fun onTicketSecurityInitialisationSuccessful()

    fun onTicketSecurityInitialisationFailed(errorCode: Int, message: String)
}
