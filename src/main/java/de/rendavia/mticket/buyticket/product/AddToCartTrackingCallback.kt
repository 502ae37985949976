package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.tracking.Tracking
import de.rendavia.mticket.tracking.TrackingProduct

/**
 * Tracks the product as added to the cart, under the given action, once its tracking data is
 * loaded.
 */
class AddToCartTrackingCallback(private val trackingActionId: String) : TrackingProduct.TrackingProductLoadedCallback {
    override fun onTrackingProductLoaded(trackingProduct: TrackingProduct) {
        Tracking.getTracker().trackCartEvent(trackingActionId, trackingProduct)
    }
}
