package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;
import android.text.TextUtils;

import de.rendavia.mticket.model.trip.Trip;
import de.rendavia.mticket.tracking.Tracking;

import eos.uptrade.ui_components.EosUiTicket;

/**
 * Binds a trip (several tickets bought together) to an EosUiTicket tile: a tile with a ticket stack
 * that opens the trip on tap.
 */
public final class TripRowHelper {

    /** Opens the trip with the given database id. */
    public interface OnTripClickListener {
        void onTripClicked(long tripDatabaseId);
    }

    private TripRowHelper() {
    }

    public static void updateViewHolder(Context context, EosUiTicket tile, Trip trip, String trackingIdent,
                                        OnTripClickListener listener) {
        tile.setOnClickListener(v -> {
            Tracking.getTracker().trackListItemEvent(trackingIdent, null);
            listener.onTripClicked(trip.getDatabaseId());
        });
        tile.setOnLongClickListener(null);
        tile.setTicketState(EosUiTicket.TicketState.ACTIVE);
        tile.setHasTicketStack(true);
        tile.setHeadlineText(trip.getName());
        tile.setProgressbarText(trip.getValidityText());
        tile.setSubtitleText(TextUtils.isEmpty(trip.getDescription()) ? "" : trip.getDescription());
    }
}
