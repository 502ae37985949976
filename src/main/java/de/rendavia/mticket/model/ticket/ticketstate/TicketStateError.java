/*
 * A zero-length state at the given time. It shows the download-failed message in the description
 * colour under the "error" style, and because it overrides no header method it shows only the
 * global header.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.fragment.ticketlist.StatusObject;

import de.tickeos.mobile.android.R;

import java.util.Date;

/** The ticket's template download failed. */
public class TicketStateError extends TicketState {

    public TicketStateError(Date initialTime) {
        super(initialTime, initialTime);
    }

    @Override
    public String getCSSStyleName() {
        return "error";
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        return statusObject(context, context.getString(R.string.eos_ms_error_ticket_download_failed));
    }
}
