package de.rendavia.mticket.ticket.header;

import de.rendavia.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mticket.model.ticket.TicketHeaderContent;

/**
 * Merges a state's header compilation over the global one: each part the state leaves out (or
 * inherits) is taken from the global compilation.
 */
public final class TicketHeaderCompilationMerger {

    private TicketHeaderCompilationMerger() {
    }

    public static TicketHeaderCompilation mergeCompilation(TicketHeaderCompilation global, TicketHeaderCompilation local) {
        if (local == null) {
            return global;
        }
        if (global == null) {
            return local;
        }
        return new TicketHeaderCompilation(pick(local.getBackground(), global.getBackground()),
                pick(local.getLeft(), global.getLeft()), pick(local.getTop(), global.getTop()),
                pick(local.getRight(), global.getRight()), pick(local.getBottom(), global.getBottom()));
    }

    private static TicketHeaderContent pick(TicketHeaderContent local, TicketHeaderContent global) {
        return local != null ? local : global;
    }
}
