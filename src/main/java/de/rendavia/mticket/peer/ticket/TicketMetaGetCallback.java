package de.rendavia.mticket.peer.ticket;

import androidx.annotation.Nullable;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;

/**
 * One ticket meta loaded by purchase id, or null when there is none.
 */
public interface TicketMetaGetCallback {
    void onTicketMetaLoaded(@Nullable BaseTicketMeta ticketMeta);
}
