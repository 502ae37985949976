package de.rendavia.mticket.fragment.context

import android.content.Context
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper

/** Holds the shop's one cart context (the purchase in progress) for all its screens. */
class CartContextStorage(
    private val context: Context,
    private val sharedPrefs: SharedPrefsWrapper,
) {
    @Volatile
    var cartContext: CartContext = CartContext()
}
