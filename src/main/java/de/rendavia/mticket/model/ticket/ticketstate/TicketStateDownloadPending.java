/*
 * Begins and ends at the same given time, so counters have no span. It uses the "loading" style
 * and a loading status line, and keeps the base class's global header and its answer of no
 * activation.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.fragment.ticketlist.StatusObject;

import de.tickeos.mobile.android.R;

import java.util.Date;

/** The ticket has no template yet; its download is pending. */
public class TicketStateDownloadPending extends TicketState {

    public TicketStateDownloadPending(Date initialTime) {
        super(initialTime, initialTime);
    }

    @Override
    public String getCSSStyleName() {
        return "loading";
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        return loadingStatus(context, R.string.eos_ms_tickeos_ticketstatus_loading);
    }
}
