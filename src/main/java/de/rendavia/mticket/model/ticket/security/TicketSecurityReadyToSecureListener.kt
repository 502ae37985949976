package de.rendavia.mticket.model.ticket.security

/** Told when a ticket security provider is (or failed to get) ready to secure tickets. */
interface TicketSecurityReadyToSecureListener {
    fun onReadyToSecureSuccessful()

    fun onReadyToSecureFailed(errorCode: Int, message: String)
}
