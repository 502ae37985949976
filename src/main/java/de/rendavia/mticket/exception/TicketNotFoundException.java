package de.rendavia.mticket.exception;

/** No ticket (or no ticket template) is stored for the id asked for. */
public class TicketNotFoundException extends Exception {
    public TicketNotFoundException(String ticketId) {
        super("Ticket not found: " + ticketId);
    }
}
