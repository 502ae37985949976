/*
 * Carries the outcome of a product match and derives a cart map of sub products keyed by layout
 * field name, and whether the base product counts as existing.
 */
package de.rendavia.mticket

import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider

public data class MatchingResult(
    val baseProduct: BaseProduct?,
    val subProducts: List<SubProductMatchResult>,
    val ticketSecurityProvider: TicketSecurityProvider?,
) {
    fun getSubProductHashMap(): HashMap<String, CartProduct> {
        val result = HashMap<String, CartProduct>()
        for (subProduct in subProducts) {
            val cartProduct = CartProduct()
            cartProduct.productIdentifier = subProduct.subProduct.productIdentifier
            // Fields with a null name are skipped, and a repeated name keeps the later sub
            // product.
            subProduct.layoutField.name?.let { result[it] = cartProduct }
        }
        return result
    }

    val isExistingProduct: Boolean
        get() = baseProduct != null && !isIllegalMoticsFallback(baseProduct)

    /**
     * True when ticket security is enabled, the product is not a fallback, and a present
     * provider's level is not SECURE; isExistingProduct then reports false.
     */
    private fun isIllegalMoticsFallback(product: BaseProduct): Boolean {
        return product.isTicketSecurityEnabled && !product.isTicketSecurityFallback &&
                ticketSecurityProvider != null &&
                ticketSecurityProvider!!.securityLevel != SecurityLevel.SECURE
    }
}
