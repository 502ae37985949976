package de.rendavia.mticket.peer.ticket;

/**
 * Whether a ticket meta was written (TicketStorageHelper.activateReturnTrip).
 */
public interface TicketMetaUpdateCallback {
    void onTicketMetaUpdated(boolean success);
}
