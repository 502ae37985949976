package app.core;

import androidx.compose.runtime.internal.StabilityInferred;

import de.rendavia.mobility.ticket.ui.nativeticket.NativeTicketActivityCompose;
import de.rendavia.mobility.ticket.ui.webticket.WebTicketActivityCompose;

/**
 * Abstract visitor with one callback per ticket screen. Subclasses supply the handling for the web
 * ticket activity and for the native ticket activity.
 */
@StabilityInferred(parameters = 0)
public abstract class TicketViewVisitor {
    public abstract void onWebTicket(WebTicketActivityCompose webTicketActivityCompose);

    public abstract void onNativeTicket(NativeTicketActivityCompose nativeTicketActivityCompose);
}
