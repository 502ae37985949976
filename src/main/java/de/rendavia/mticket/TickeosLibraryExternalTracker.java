/*
 * Each method reports one kind of shop event to the host app's tracker, named by a label, action
 * or reason, plus an optional detail text or tracking object.
 */
package de.rendavia.mticket;

import android.app.Activity;

import de.rendavia.mticket.tracking.TrackingCart;
import de.rendavia.mticket.tracking.TrackingProduct;

/**
 * The host app's tracker for the shop's events (TickeosLibrary.setExternalTrackerForBackend; licence
 * hasFeatureTracking).
 */
public interface TickeosLibraryExternalTracker {
    void trackButtonEvent(String label);

    void trackButtonEvent(String label, String detail);

    void trackCartEvent(String action, TrackingProduct trackingProduct);

    void trackErrorEvent(String reason, String errorCode);

    void trackListItemEvent(String label, String detail);

    /**
     * Also receives the activity showing the page.
     */
    void trackPageEvent(Activity activity, String key);

    void trackSaleEvent(String action, TrackingCart trackingCart);
}
