/*
 * Finds a ticket's price and currency in the priced cart.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.cartprice.CartPriceResponse
import java.math.BigDecimal

internal fun priceOf(cartPriceResponse: CartPriceResponse?, ticketId: String?): Pair<BigDecimal, String>? {
    // A null response, a null cart or a missing product yields null instead of a pair.
    return cartPriceResponse?.cart
            ?.getProduct(ticketId)
            ?.let {
                Pair(it.price, it.currency)
            }
}
