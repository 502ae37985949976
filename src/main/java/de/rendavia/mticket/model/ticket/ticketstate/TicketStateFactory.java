/*
 * Picks the TicketState that describes a ticket at a given moment by testing BaseTicketMeta
 * conditions in a fixed priority order, where the first match wins. Loading tickets and tickets
 * without a template that have not expired are classified before any time window is looked at.
 * After that the future, warn, activation, valid and expired checks are tried in turn. Tickets
 * with activation go to a private helper that also handles return trips. Each state receives the
 * start and end dates it displays.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;

import java.util.Date;

public class TicketStateFactory {

    private TicketStateFactory() {
    }

    /**
     * warnTimeMs is only passed through to the meta's warn-window methods. Because the checks form
     * one else-if chain, a ticket inside its warn window yields TicketStateWarn here and never
     * TicketStateValid.
     */
    public static TicketState getCurrentState(Context context, Date initialTime, BaseTicketMeta ticketMeta, int warnTimeMs) {
        // Handle states where only base information is needed first
        if (ticketMeta.isLoading()) {
            return new TicketStateDownloading(initialTime);
        }

        // ticket without template that is not expired yet
        if (!ticketMeta.hasTemplate() && !ticketMeta.isExpired(initialTime.getTime())) {
            // A download error outranks any device mismatch. A ticket bound to another device is
            // told apart from one bound to no device by hasAnyDeviceId.
            if (ticketMeta.hasDownloadError()) {
                return new TicketStateError(initialTime);
            }

            if (!ticketMeta.isTicketForThisDevice(context)) {
                if (ticketMeta.hasAnyDeviceId()) {
                    return new TicketStateWrongDevice(initialTime);
                }
                return new TicketStateNoDevice(initialTime);
            }

            return new TicketStateDownloadPending(initialTime);
        }

        // Handle states with time calculations
        if (ticketMeta.isFuture(initialTime.getTime())) {
            // Future and warn states use the purchase time as start; their end is the moment the
            // next state begins.
            return new TicketStateFuture(new Date(ticketMeta.getPurchaseDatetime()), new Date(ticketMeta.getValidityBegin()));
        } else if (ticketMeta.isWarn(initialTime.getTime(), warnTimeMs)) {
            return new TicketStateWarn(new Date(ticketMeta.getPurchaseDatetime()), new Date(ticketMeta.getWarnTimeEnd(warnTimeMs)));
        } else if (ticketMeta.hasActivation()) {
            return getCurrentStateWithActivation(initialTime, ticketMeta, warnTimeMs);
        } else if (ticketMeta.isValid(initialTime.getTime())) {
            Date validEnd = new Date(ticketMeta.getEffectiveValidityEnd());
            // The displayed start is the later of warn end and validity begin. For example, a warn
            // end of 10:05 and a begin of 10:00 give 10:05.
            Date validBegin = (ticketMeta.getWarnTimeEnd(warnTimeMs) - ticketMeta.getValidityBegin()) > 0 ? new Date(ticketMeta.getWarnTimeEnd(warnTimeMs)) : new Date(ticketMeta.getValidityBegin());
            return new TicketStateValid(validBegin, validEnd);
        } else if (ticketMeta.isExpired(initialTime.getTime())) {
            return new TicketStateInvalid(new Date(ticketMeta.getEffectiveValidityEnd()));
        }

        // Reached when none of the checks match at initialTime.
        return new TicketStateUnknown();
    }

    private static TicketState getCurrentStateWithActivation(Date initialTime, BaseTicketMeta ticketMeta, int warnTimeMs) {
        // Once the return trip is activated, the result is either return-trip valid or invalid,
        // whatever the outbound window says.
        if (ticketMeta.isReturnTripActivated()) {
            if (ticketMeta.isReturnTripValid(initialTime)) {
                return new TicketStateReturnTripValid(ticketMeta.getReturnTripValidityBegin(), ticketMeta.getReturnTripValidityEnd());
            }

            return new TicketStateInvalid(new Date(ticketMeta.getDisplayValidEnd()));
        }

        if (ticketMeta.isReturnTripPending(initialTime.getTime())) {
            return new TicketStateReturnTripPending(new Date(ticketMeta.getValidityEnd()), new Date(ticketMeta.getDisplayValidEnd()));
        }

        // The bounds are strict, so an initialTime exactly at validity begin or end falls through
        // to invalid.
        if (initialTime.after(new Date(ticketMeta.getValidityBegin())) && initialTime.before(new Date(ticketMeta.getValidityEnd()))) {
            // Unlike the path without activation, the start here is the warn end directly, without
            // comparing it to validity begin.
            return new TicketStateValid(new Date(ticketMeta.getWarnTimeEnd(warnTimeMs)), new Date(ticketMeta.getValidityEnd()));
        }

        return new TicketStateInvalid(new Date(ticketMeta.getDisplayValidEnd()));
    }

}
