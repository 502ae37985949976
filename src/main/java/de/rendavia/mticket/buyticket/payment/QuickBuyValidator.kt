package de.rendavia.mticket.buyticket.payment

import de.rendavia.mticket.model.cartprice.CartPriceResponse
import de.rendavia.mticket.session.MobileShopAuthType

/**
 * Whether a product can be bought at once from the product screen: its price answer must hold
 * the product without errors and ask for no account data, and the customer must be signed in,
 * or the product be purchasable anonymously where the shop allows anonymous purchases.
 */
class QuickBuyValidator {

    fun isQuickBuyAvailable(
        authType: MobileShopAuthType,
        isProductPurchasableAnonymous: Boolean,
        guid: String,
        cartPriceResponse: CartPriceResponse,
        anonymousType: String,
    ): Boolean {
        val cartProduct = cartPriceResponse.cart?.getProduct(guid) ?: return false
        if (cartProduct.hasErrors() || cartPriceResponse.hasErrors() || cartPriceResponse.hasAccountErrors()) {
            return false
        }
        return when (authType) {
            MobileShopAuthType.AUTHORIZATION, MobileShopAuthType.TCONNECT -> true
            else -> isProductPurchasableAnonymous && anonymousType.isNotEmpty()
        }
    }
}
