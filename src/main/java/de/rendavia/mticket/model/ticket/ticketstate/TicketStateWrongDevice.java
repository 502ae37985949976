/*
 * A zero-length state at the given time with the "wrongdevice" style and its own status text. Like
 * the download and no-device states, it keeps the global header and allows no activation.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.fragment.ticketlist.StatusObject;

import de.tickeos.mobile.android.R;

import java.util.Date;

/** The ticket is bound to another device. */
public class TicketStateWrongDevice extends TicketState {

    public TicketStateWrongDevice(Date initialTime) {
        super(initialTime, initialTime);
    }

    @Override
    public String getCSSStyleName() {
        return "wrongdevice";
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        return statusObject(context, context.getString(R.string.eos_ms_tickeos_ticketstatus_wrong_device));
    }
}
