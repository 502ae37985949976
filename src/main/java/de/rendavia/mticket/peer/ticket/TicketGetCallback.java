package de.rendavia.mticket.peer.ticket;

import androidx.annotation.Nullable;

import de.rendavia.mticket.model.ticket.BaseTicket;

/**
 * One ticket loaded by id, or null when there is none.
 */
public interface TicketGetCallback {
    void onTicketLoaded(@Nullable BaseTicket ticket);
}
