/*
 * Reads the cart price response held by the cart context; may be null.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.model.cartprice.CartPriceResponse

fun cartPriceResponseOf(cartContext: CartContext): CartPriceResponse? = cartContext.cartPriceResponse
