package app.core;

import android.app.Activity;

import de.rendavia.mticket.TickeosLibraryExternalTracker;
import de.rendavia.mticket.tracking.TrackingCart;
import de.rendavia.mticket.tracking.TrackingProduct;
import de.talnolor.tracking.Webbug;

import java.util.Collections;

/**
 * Bridges {@link TickeosLibraryExternalTracker} events to a {@link TrackingSink}.
 * Event names are prefixed with their kind; products and carts are forwarded via toString().
 * Page events are reported to {@link Webbug} as external screens.
 */
public final class ExternalTrackerAdapter implements TickeosLibraryExternalTracker {

    /**
     * May be null. Every method then does nothing, including page events, which do not go through
     * the sink.
     */
    public final TrackingSink trackingSink;

    public ExternalTrackerAdapter(TrackingSink trackingSink) {
        this.trackingSink = trackingSink;
    }

    @Override
    public void trackButtonEvent(String label) {
        // Requires the sink to be a ByteUtils (the shop tracking sink). Any other TrackingSink fails this cast.
        // Event name example: label "buy" becomes "button-buy".
        if (trackingSink != null) {
            ((ByteUtils) trackingSink).trackEvent(StringConcat.concat("button-", label), null);
        }
    }

    @Override
    public void trackButtonEvent(String label, String detail) {
        if (trackingSink != null) {
            ((ByteUtils) trackingSink).trackEvent(StringConcat.concat("button-", label), detail);
        }
    }

    @Override
    public void trackCartEvent(String action, TrackingProduct trackingProduct) {
        // trackingProduct must be non-null because toString() is called on it.
        if (trackingSink != null) {
            ((ByteUtils) trackingSink).trackEvent(StringConcat.concat("cart-", action), trackingProduct.toString());
        }
    }

    @Override
    public void trackErrorEvent(String reason, String errorCode) {
        if (trackingSink != null) {
            ((ByteUtils) trackingSink).trackEvent(StringConcat.concat("error-", reason), errorCode);
        }
    }

    @Override
    public void trackListItemEvent(String label, String detail) {
        if (trackingSink != null) {
            ((ByteUtils) trackingSink).trackEvent(StringConcat.concat("listitem-", label), detail);
        }
    }

    @Override
    public void trackPageEvent(Activity activity, String key) {
        if (trackingSink != null) {
            // The sink is only checked here. The screen goes to Webbug under "ticket-shop" with no
            // extra parameters.
            Webbug.trackExternalScreen(activity, "ticket-shop", key, Collections.emptyMap());
        }
    }

    @Override
    public void trackSaleEvent(String action, TrackingCart trackingCart) {
        // trackingCart must be non-null because toString() is called on it.
        if (trackingSink != null) {
            ((ByteUtils) trackingSink).trackEvent(StringConcat.concat("sale-", action), trackingCart.toString());
        }
    }
}
