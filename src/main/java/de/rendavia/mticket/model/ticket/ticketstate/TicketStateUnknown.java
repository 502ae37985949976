/*
 * A fallback state with both bounds at the epoch (new Date(0)), so it covers no period. It takes
 * everything visible from the invalid state: the "invalid" style, the invalid status text, and the
 * invalid header merged over the global one. It allows no activation.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.fragment.ticketlist.StatusObject;
import de.rendavia.mticket.model.ticket.TicketHeader;
import de.rendavia.mticket.model.ticket.TicketHeader2;
import de.rendavia.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mticket.model.ticket.TicketHeaderLayout;
import de.rendavia.mticket.ticket.header.TicketHeader2LayoutMerger;
import de.rendavia.mticket.ticket.header.TicketHeaderCompilationMerger;
import de.tickeos.mobile.android.R;

import java.util.Date;

/** No time rule matches the ticket. */
public class TicketStateUnknown extends TicketState {

    public TicketStateUnknown() {
        // No time is passed in, so both bounds are fixed at the epoch, and a count-up from begin
        // measures all the time since then.
        super(new Date(0), new Date(0));
    }

    @Override
    public String getCSSStyleName() {
        return "invalid";
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        return statusObject(context, context.getString(R.string.eos_ms_tickeos_ticketstatus_invalid));
    }

    @Override
    public TicketHeaderCompilation getTicketHeaderCompilation(TicketHeader header) {
        return TicketHeaderCompilationMerger.mergeCompilation(header.getGlobalCompilation(), header.getInvalidCompilation());
    }

    @Override
    public TicketHeaderLayout getTicketHeaderLayout(TicketHeader2 ticketHeader2) {
        return TicketHeader2LayoutMerger.INSTANCE.mergeLayout(ticketHeader2.getGlobalHeaderLayout(),
                ticketHeader2.getInvalidHeaderLayout());
    }
}
