package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.BaseTicketTemplate;

/**
 * The header above a ticket, built from the template's header for the ticket's metadata.
 */
public class TicketHeaderView extends FrameLayout {

    public TicketHeaderView(@NonNull Context context) {
        super(context);
    }

    public TicketHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the shown header by the template's header for this ticket. */
    public void configure(@NonNull BaseTicketMeta meta, @NonNull BaseTicketTemplate template) {
        removeAllViews();
        addView(TicketHeader2Factory.INSTANCE.createTicketHeaderLayout(getContext(), meta, template));
    }

    /** Drops the header's views (and with them its running animations and timers). */
    public void destroy() {
        removeAllViews();
    }
}
