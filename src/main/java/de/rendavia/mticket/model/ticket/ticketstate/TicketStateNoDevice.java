/*
 * A zero-length state at the given time with the "nodevice" style and its own status text. It
 * keeps the base class's defaults, so it allows no activation and shows only the global header.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.fragment.ticketlist.StatusObject;

import de.tickeos.mobile.android.R;

import java.util.Date;

/** The ticket is bound to no device yet and shows on none. */
public class TicketStateNoDevice extends TicketState {

    public TicketStateNoDevice(Date initialTime) {
        super(initialTime, initialTime);
    }

    @Override
    public String getCSSStyleName() {
        return "nodevice";
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        return statusObject(context, context.getString(R.string.eos_ms_tickeos_ticketstatus_no_device));
    }
}
