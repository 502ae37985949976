/*
 * Immutable value holding a product's id, name, price and currency for the host app's tracker.
 * getTrackingProduct copies these fields from a CartProduct and delivers the result through
 * TrackingProductLoadedCallback.
 */
package de.rendavia.mticket.tracking;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rendavia.mticket.model.cartprice.CartProduct;

import java.math.BigDecimal;

/**
 * A cart product as the host app's tracker sees it: product id, name, price and currency.
 */
public class TrackingProduct {

    /**
     * Receives the finished TrackingProduct.
     */
    public interface TrackingProductLoadedCallback {
        void onTrackingProductLoaded(TrackingProduct trackingProduct);
    }

    private final String id;
    private final String name;
    private final BigDecimal price;
    private final String currency;

    public TrackingProduct(String id, String name, BigDecimal price, String currency) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.currency = currency;
    }

    /** Builds the tracking product of the cart product and hands it to the callback. */
    public static void getTrackingProduct(@NonNull CartProduct cartProduct, Context context,
                                          @NonNull TrackingProductLoadedCallback callback) {
        // The callback runs synchronously on the calling thread before this method returns. A
        // CartProduct without a product identifier yields a null id, while name, price and
        // currency are copied as they are.
        callback.onTrackingProductLoaded(new TrackingProduct(
                cartProduct.getProductIdentifier() == null ? null : cartProduct.getProductIdentifier().getId(),
                cartProduct.getName(), cartProduct.getPrice(), cartProduct.getCurrency()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields print as "null".
        return "TrackingProduct{id=" + id + ", name=" + name + ", price=" + price + ", currency=" + currency + '}';
    }
}
