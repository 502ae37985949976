/*
 * Looks up a cart product by id in the request body's cart, not in the priced response.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.fragment.context.CartContext
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseProduct

/**
 * The product argument is ignored, so only the context and the id decide the result.
 */
internal val cartProductLambda: suspend (CartContext, String?, BaseProduct?) -> CartProduct? =
        {
            cartContext, productId, _ /* not used */
            ->
            cartContext.cartPriceRequestBody.cart.getProduct(productId)
        }
