/*
 * Decides whether a stored product preset can be bought through the timetable. The preset and its
 * root product are loaded, and the root product is rejected when ticket security applies and the
 * device is not secure. matchProduct then walks the preset's nested sub-product map recursively,
 * checking the sale state of each level and that each chosen sub-product is allowed by the field
 * it names. The outcome is returned as a PresetMatchingResult.
 */
package de.rendavia.mticket

import de.rendavia.mticket.buyticket.product.ProductPresetRepository
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.NetworkTimeUtils
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.model.product.BaseLayoutField
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider

class TickeosLibraryProductPresetMatcher(
        private val productRepository: ProductRepository,
        private val productPresetRepository: ProductPresetRepository,
        private val networkTimeUtils: NetworkTimeUtils,
        private val ticketSecurityProvider: TicketSecurityProvider?
) {
    private val logTag = "TickeosLibraryProductMatcher"

    /**
     * Does a linear search by name and returns the first matching field, or null when the product
     * is null or has no field with that name.
     */
    private fun findSubProductField(product: BaseProduct?, name: String): BaseLayoutField? {
        product?.subProductFields?.forEach {
            if (it.name == name) {
                return it
            }
        }
        return null
    }

    /**
     * True only when security is enabled without fallback and a provider exists whose level is not
     * SECURE, so with no provider the product is never rejected here.
     */
    private fun isIllegalMoticsFallback(product: BaseProduct) =
            product.isTicketSecurityEnabled && !product.isTicketSecurityFallback && ticketSecurityProvider != null && ticketSecurityProvider.securityLevel != SecurityLevel.SECURE

    private fun isProductPurchasableViaTimetable(product: BaseProduct?): Boolean {
        product ?: return false

        var purchasable = !product.isUnsaleable && product.isPurchasableViaTimetable

        val saleDateFrom = product.saleDateFrom
        val saleDateTo = product.saleDateTo
        // The sale window applies only when both bounds are set. For example, from 1000 and to
        // 2000 with a network time of 2500 gives false, and a single bound on its own is ignored.
        if (saleDateFrom != null && saleDateTo != null) {
            val now = networkTimeUtils.networkTime
            purchasable = purchasable && (saleDateFrom.time <= now && now <= saleDateTo.time)
        }

        return purchasable
    }

    private suspend fun matchProduct(
            product: BaseProduct?,
            subProducts: Map<String, CartProduct>
    ): Boolean {
        if (!isProductPurchasableViaTimetable(product)) {
            return false
        }

        subProducts.forEach { (fieldName, subProduct) ->
            val subProductField = findSubProductField(product, fieldName)

            // A sub-product fails when the product has no field with its key, or when that field
            // does not list its identifier.
            if (subProductField == null || !subProductField.subProductIdentifiers.contains(subProduct.productIdentifier)) {
                LogCat.w(logTag, "matchProduct SubProductId ${subProduct.productIdentifier} not found in field $fieldName")
                return false
            }

            val subProductObj = productRepository.getProductByIdentifier(subProduct.productIdentifier)

            if (!isProductPurchasableViaTimetable(subProductObj)) {
                LogCat.w(logTag, "matchProduct SubProductId ${subProduct.productIdentifier} is not purchasable via timetable")
                return false
            }

            // Recurses into the sub-product's own choices. A sub-product missing from the
            // repository was already rejected above, so the null check here only enables the smart
            // cast.
            if (subProductObj != null && subProduct.subProducts != null && !matchProduct(subProductObj, subProduct.subProducts)) {
                return false
            }
        }

        return true
    }

    suspend fun getProductPresetByIdentifier(
            identifier: String
    ): PresetMatchingResult {
        val productPreset = productPresetRepository.getBlocking(identifier)
                ?: return PresetMatchingResult(null, null, false)

        val productIdentifier = productPreset.cartProduct.productIdentifier
        val product = productRepository.getProductByIdentifier(productIdentifier!!)
        val subProducts = productPreset.cartProduct.subProducts ?: emptyMap()

        // Both early returns keep the preset, so callers still see which preset was found, with a
        // null product and a false match.
        if (product == null) {
            return PresetMatchingResult(null, productPreset, false)
        }

        if (isIllegalMoticsFallback(product)) {
            return PresetMatchingResult(null, productPreset, false)
        }

        val matches = matchProduct(product, subProducts)
        return PresetMatchingResult(product, productPreset, matches)
    }
}
