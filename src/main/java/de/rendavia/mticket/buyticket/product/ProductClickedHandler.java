/*
 * Static entry points that open a ProductFragment through the activity's fragment manager, after
 * an optional tracking event. The tree-node variant opens by identifier. The product variant
 * prefers a favourite (only its ID goes into the arguments), then a cart product (parcelled into
 * the arguments), then the product's own identifier. Both return silently without an activity.
 */
package de.rendavia.mticket.buyticket.product;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.product.BaseFavorite;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.model.product.category_tree.ProductTreeNode;
import de.rendavia.mticket.tracking.Tracking;

/**
 * A tap on a product (in a list, a favourite, a cart product to buy again) opens the product
 * screen: for a favourite with its saved values, for a cart product with that product's values.
 */
public final class ProductClickedHandler {

    private ProductClickedHandler() {
    }

    public static void onProductClicked(ProductTreeNode productTreeNode, @Nullable TickeosActivity activity, @Nullable String trackingIdent) {
        // Without an activity, or for a node with no identifier, nothing is tracked and nothing
        // opens.
        if (activity == null || productTreeNode.getProductIdentifier() == null) {
            return;
        }
        track(trackingIdent);
        show(activity, new ProductFragment(productTreeNode.getProductIdentifier(), null));
    }

    public static void onProductClicked(BaseProduct product, @Nullable BaseFavorite favorite, @Nullable CartProduct cartProduct,
                                        @Nullable TickeosActivity activity, @Nullable String trackingIdent) {
        if (activity == null) {
            return;
        }
        track(trackingIdent);
        final ProductFragment fragment;
        // A favourite beats a cart product when both are given, and the product argument is then
        // not used at all.
        if (favorite != null) {
            fragment = new ProductFragment();
            Bundle args = fragment.initArguments();
            args.putLong(ProductFragment.ARG_FAVOURITE_ID, favorite.getFavoriteId());
        } else if (cartProduct != null) {
            fragment = new ProductFragment();
            fragment.initArguments().putParcelable(ProductFragment.ARG_CART_PRODUCT, cartProduct);
        } else {
            // Only this path reads product, so it must be non-null when neither a favourite nor a
            // cart product is passed.
            fragment = new ProductFragment(product.getProductIdentifier(), null);
        }
        show(activity, fragment);
    }

    private static void track(@Nullable String trackingIdent) {
        // A null or empty identifier skips tracking, so callers can pass either one to turn it
        // off.
        if (trackingIdent != null && !trackingIdent.isEmpty()) {
            Tracking.getTracker().trackListItemEvent(trackingIdent, null);
        }
    }

    private static void show(TickeosActivity activity, ProductFragment fragment) {
        // Every path uses the same tag "ProductFragment".
        activity.getEosFragmentManager().performFragmentTransaction(fragment, "ProductFragment");
    }
}
