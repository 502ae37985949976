/*
 * Represents a ticket whose validity has not begun and shows a countdown such as "valid in N
 * hours". It also selects the future-specific header compilation and layout. The status text is
 * built when getStatusObject is called, from the state's end date minus the current network time.
 * The factory passes the validity begin as end, so the countdown runs toward the start of
 * validity. Activation is refused in this state.
 */
package de.rendavia.mticket.model.ticket.ticketstate;

import android.content.Context;

import de.rendavia.mticket.di.product.MainComponentLocator;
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

public class TicketStateFuture extends TicketState {
    /**
     * Millisecond units for bucketing the countdown. DAY_MS is 86 400 000.
     */
    private static final long MINUTE_MS = 60 * 1000;
    private static final long HOUR_MS = 60 * MINUTE_MS;
    private static final long DAY_MS = 24 * HOUR_MS;

    public TicketStateFuture(Date start, Date end) {
        super(start, end);
    }

    @Override
    public String getCSSStyleName() {
        return "future";
    }

    /**
     * Format remaining time in the future tense, used for ticket states in
     * the future.
     *
     * @param dt      Delta time
     */
    private static CharSequence formatFutureTime(Context context, long dt) {
        String s;

        // The largest unit is chosen first, and whole units are truncated. For 3 days 5 hours (277
        // 200 000 ms), 277200000 / 86400000 = 3 days.
        if (dt >= DAY_MS) {
            if (dt < 2 * DAY_MS) {
                // within the next two days
                s = context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in_one_day);
            } else {
                // two or more days
                s = context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in_days,
                        String.valueOf(dt / DAY_MS));
            }
        } else if (dt >= HOUR_MS) {
            // From 1 hour up to just under 2 hours the singular text is used. 5 h 59 min shows as
            // 5 hours.
            if (dt < 2 * HOUR_MS) {
                // within the next two hours
                s = context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in_one_hour);
            } else {
                // within the next couple of hours
                s = context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in_hours,
                        String.valueOf(dt / HOUR_MS));
            }
        } else {
            // This branch also catches zero and negative dt, for example when network time has
            // already passed the start, and those show the one-minute text. Minutes round up, so
            // 150 000 ms gives (150000 + 59999) / 60000 = 3, and 59 min 30 s shows as 60 minutes.
            if (dt < 2 * MINUTE_MS) {
                // less than two minutes
                s = context.getString(R.string
                        .eos_ms_tickeos_ticketstatus_validity_in_one_minute);
            } else {
                // Show minutes
                // Add 59.999s to round up to full minutes
                s = context.getString(R.string
                                .eos_ms_tickeos_ticketstatus_validity_in_minutes,
                        String.valueOf((dt + 59999) / MINUTE_MS));
            }
        }

        // The chosen phrase is placed into the outer valid-in template.
        return context.getString(R.string.eos_ms_tickeos_ticketstatus_valid_in, s);
    }

    @Override
    public StatusObject getStatusObject(Context context) {
        StatusObject statusObj = new StatusObject();
        // The countdown uses network time, so it is independent of the device clock.
        long networkTime = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();
        // The delta is taken against getEnd, which for this state holds the validity begin.
        statusObj.setText(context, formatFutureTime(context, getEnd().getTime() - networkTime),
                R.attr.eos_ms_tickeos_ticket_status_text_loading);
        statusObj.setColorId(R.attr.eos_ms_tickeos_text_color_loading);
        return statusObj;
    }

    @Override
    public boolean isActivationPossible(BaseTicketMeta ticket) {
        return false;
    }

    @Override
    public TicketHeaderCompilation getTicketHeaderCompilation(TicketHeader header) {
        // Combines the global compilation with the future one; which side takes precedence is
        // decided by the merger.
        return TicketHeaderCompilationMerger.mergeCompilation(header.getGlobalCompilation(),
                header.getFutureCompilation());
    }

    @Override
    public TicketHeaderLayout getTicketHeaderLayout(TicketHeader2 ticketHeader2) {
        return TicketHeader2LayoutMerger.INSTANCE.mergeLayout(ticketHeader2.getGlobalHeaderLayout(),
                ticketHeader2.getFutureHeaderLayout());
    }
}
