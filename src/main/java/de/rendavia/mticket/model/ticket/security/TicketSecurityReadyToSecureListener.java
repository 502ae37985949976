package de.rendavia.mticket.model.ticket.security;

/** Told when a ticket security provider is (or failed to get) ready to secure tickets. */
public interface TicketSecurityReadyToSecureListener {
    void onReadyToSecureSuccessful();

    void onReadyToSecureFailed(int errorCode, String message);
}
