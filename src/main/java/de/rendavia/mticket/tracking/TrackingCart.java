/*
 * Immutable value holding a cart's products, total and currency, built for the host app's tracker.
 */
package de.rendavia.mticket.tracking;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.List;

/**
 * A sold cart as the host app's tracker sees it: its products and total.
 */
public class TrackingCart {
    /**
     * Stores the caller's list as passed. Changes the caller makes to that list afterwards show
     * through getProducts.
     */
    private final List<TrackingProduct> products;
    private final BigDecimal total;
    /**
     * Kept as passed. Any relation between this currency and the products' currencies is up to the
     * caller.
     */
    private final String currency;

    public TrackingCart(List<TrackingProduct> products, BigDecimal total, String currency) {
        this.products = products;
        this.total = total;
        this.currency = currency;
    }

    public List<TrackingProduct> getProducts() {
        return products;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getCurrency() {
        return currency;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists each product through TrackingProduct.toString.
        return "TrackingCart{products=" + products + ", total=" + total + ", currency=" + currency + '}';
    }
}
