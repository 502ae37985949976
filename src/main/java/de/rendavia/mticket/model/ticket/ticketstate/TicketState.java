package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.fragment.ticketlist.StatusObject;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.TicketHeader;
import de.rendavia.mticket.model.ticket.TicketHeader2;
import de.rendavia.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mticket.model.ticket.TicketHeaderLayout;
import de.rendavia.mticket.ticket.header.TicketHeader2LayoutMerger;
import de.rendavia.mticket.ticket.header.TicketHeaderCompilationMerger;
import de.tickeos.mobile.android.R;

import java.util.Date;

/**
 * The state a ticket is in at a given time (TicketStateFactory): the period it covers (counters
 * count down to its end and up from its begin), the status line, whether the ticket can be activated
 * now, and which of the template's headers is shown. States without their own header show the
 * global one.
 */
public abstract class TicketState {
    private final Date begin;
    private final Date end;

    protected TicketState(Date begin, Date end) {
        this.begin = begin;
        this.end = end;
    }

    public Date getBegin() {
        return begin;
    }

    public Date getEnd() {
        return end;
    }

    /** The name of the state in the template's style sheet. */
    public abstract String getCSSStyleName();

    public abstract StatusObject getStatusObject(Context context);

    public boolean isActivationPossible(BaseTicketMeta ticket) {
        return false;
    }

    public TicketHeaderCompilation getTicketHeaderCompilation(TicketHeader header) {
        return TicketHeaderCompilationMerger.mergeCompilation(header.getGlobalCompilation(), null);
    }

    public TicketHeaderLayout getTicketHeaderLayout(TicketHeader2 ticketHeader2) {
        return TicketHeader2LayoutMerger.INSTANCE.mergeLayout(ticketHeader2.getGlobalHeaderLayout(), null);
    }

    /** A status line with the given text in the colour of the description text. */
    protected static StatusObject statusObject(Context context, CharSequence text) {
        StatusObject statusObj = new StatusObject();
        statusObj.setText(context, text, R.attr.eos_ms_tickeos_ticket_status_text_loading);
        statusObj.setColorId(R.attr.eos_ms_tickeos_text_color_description);
        return statusObj;
    }

    /** A status line with the given text in the colour of loading texts. */
    protected static StatusObject loadingStatus(Context context, int textId) {
        StatusObject statusObj = new StatusObject();
        statusObj.setText(context, context.getString(textId), R.attr.eos_ms_tickeos_ticket_status_text_loading);
        statusObj.setColorId(R.attr.eos_ms_tickeos_text_color_loading);
        return statusObj;
    }
}
