package de.rendavia.mticket.fragment.context;

import android.content.Context;

import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper;

/** Holds the shop's one cart context (the purchase in progress) for all its screens. */
public class CartContextStorage {

    private final Context context;
    private final SharedPrefsWrapper sharedPrefs;
    private volatile CartContext cartContext = new CartContext();

    public CartContextStorage(Context context, SharedPrefsWrapper sharedPrefs) {
        this.context = context;
        this.sharedPrefs = sharedPrefs;
    }

    public CartContext getCartContext() {
        return cartContext;
    }

    public void setCartContext(CartContext cartContext) {
        this.cartContext = cartContext;
    }
}
