/*
 * Matches a library product, given as an identifier plus sub product names, to a repository base
 * product whose layout fields accept every named sub product. Candidates are tried in repository
 * order, and each sub name is looked up again by name. When a sub name fails and the active
 * backend enables reverse logic, matching restarts with that name as the base and the rest as
 * subs.
 */
package de.rendavia.mticket

import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.product.ProductRepository
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider

public class TickeosLibraryProductMatcher(
    private val productRepository: ProductRepository,
    private val ticketSecurityProvider: TicketSecurityProvider?,
) {
    private val logTag: String = "TickeosLibraryProductMatcher"

    public suspend fun getBaseProductForMatchingProduct(product: TickeosLibraryProduct): MatchingResult {
        val productName = product.productIdentifier
        val subProductNames = product.subProducts

        return matchProduct(productName, subProductNames)
    }

    /**
     * Returns the first candidate that matches all sub names, or a result with a null base product
     * when none does; with no sub names the first candidate wins.
     */
    private suspend fun matchProduct(productName: String, subProductNames: List<String>): MatchingResult {
        val subProductMatchList = ArrayList<SubProductMatchResult>()

        val baseProducts = productRepository.getProductsByMatchingName(productName)
        for (baseProduct in baseProducts) {
            // Drops partial matches left by the previous candidate that failed on a later sub
            // name.
            subProductMatchList.clear()
            if (subProductNames.isEmpty()) {
                return MatchingResult(baseProduct, emptyList(), ticketSecurityProvider)
            }

            var didMatch = true
            for (subProductName in subProductNames) {
                val subProductMatchResult = matchSubProduct(baseProduct, subProductName)
                if (subProductMatchResult != null) {
                    subProductMatchList.add(subProductMatchResult)
                } else if (BackendManager.getActiveBackend().hasFeatureReverseLogicForPurchaseViaJourneyPlanner()) {
                    subProductMatchList.clear()

                    // Retry with the unmatched sub product as the base product
                    val fallbackSubNames = ArrayList(subProductNames)
                    fallbackSubNames.remove(subProductName)
                    // Example: base "A" with subs ["B","C"], where "B" fails, becomes base "B"
                    // with subs ["C"]; each retry removes one name, so the recursion ends.
                    return matchProduct(subProductName, fallbackSubNames)
                } else {
                    didMatch = false
                    break
                }
            }
            if (didMatch) {
                return MatchingResult(baseProduct, subProductMatchList, ticketSecurityProvider)
            }
        }

        return MatchingResult(null, emptyList(), ticketSecurityProvider) // No baseProducts matched
    }

    private suspend fun matchSubProduct(baseProduct: BaseProduct, subProductName: String): SubProductMatchResult? {
        val subProducts = productRepository.getProductsByMatchingName(subProductName)

        if (subProducts.isNotEmpty()) {
            val subProductFields = baseProduct.subProductFields
            for (subProduct in subProducts) {
                for (layoutField in subProductFields) {
                    // The first repository hit whose identifier appears in any sub product field
                    // is taken, with hits scanned in the outer loop.
                    if (layoutField.subProductIdentifiers.contains(subProduct.productIdentifier)) {
                        return SubProductMatchResult(layoutField, subProduct)
                    }
                }
            }
        }
        return null
    }
}
