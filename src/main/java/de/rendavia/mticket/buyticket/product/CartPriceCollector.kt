/*
 * Forwards each cart price response from a flow to the fragment's handler; null emissions are
 * dropped without touching the fragment.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.cartprice.CartPriceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CartPriceCollector (val fragment: ProductFragment): FlowCollector<CartPriceResponse?> {
    override suspend fun emit(value: CartPriceResponse?) {
        value?.let {
            fragment.handleCartPriceResponse(it)
        }
    }
}
