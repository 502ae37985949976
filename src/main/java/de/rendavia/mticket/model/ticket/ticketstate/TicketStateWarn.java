/*
 * The state for a freshly bought ticket, running from the purchase to the end of the warn time.
 * Its status text is the valid text, so the status line reads as valid. Its "warn" style and the
 * warn header merged over the global header let the template show it differently. It allows no
 * activation.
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

/** The ticket was just bought: the warn time runs from the purchase to end. */
public class TicketStateWarn extends TicketState {

    public TicketStateWarn(Date begin, Date end) {
        super(begin, end);
    }

    @Override
    public String getCSSStyleName() {
        return "warn";
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        // Uses the valid status string, so only the style and the header tell warn and valid
        // apart.
        return statusObject(context, context.getString(R.string.eos_ms_tickeos_ticketstatus_valid));
    }

    @Override
    public TicketHeaderCompilation getTicketHeaderCompilation(TicketHeader header) {
        return TicketHeaderCompilationMerger.mergeCompilation(header.getGlobalCompilation(), header.getWarnCompilation());
    }

    @Override
    public TicketHeaderLayout getTicketHeaderLayout(TicketHeader2 ticketHeader2) {
        return TicketHeader2LayoutMerger.INSTANCE.mergeLayout(ticketHeader2.getGlobalHeaderLayout(),
                ticketHeader2.getWarnHeaderLayout());
    }
}
