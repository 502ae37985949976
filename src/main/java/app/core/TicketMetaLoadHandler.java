/*
 * Callback that hands loaded ticket metadata, together with the captured ticket id and context, to
 * the static method a of the ticket library class.
 */
package app.core;

import android.content.Context;

import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.peer.ticket.TicketMetaGetCallback;

public final class TicketMetaLoadHandler implements TicketMetaGetCallback {
    public final Context context;
    public final String ticketId;

    public TicketMetaLoadHandler(Context context, String ticketId) {
        this.ticketId = ticketId;
        this.context = context;
    }

    @Override
    public final void onTicketMetaLoaded(BaseTicketMeta baseTicketMeta) {
        // Arguments go in the order id, context, metadata, which differs from the constructor's
        // order of context, id.
        TickeosLibrary.a(this.ticketId, this.context, baseTicketMeta);
    }
}
