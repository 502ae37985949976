/*
 * Rebuilds the stored personal top-seller list from the user's purchased tickets.
 * calculatePersonalTopSeller reads the category tree from shared preferences. sanitizeTicketList
 * then loads ticket metas and drops those with no next action, those whose product is not
 * currently sellable or not in the tree, and those whose security cannot be verified. The
 * remaining metas are weighted by calculateNewTopSellerList, and the result replaces every stored
 * top seller through refreshPersonalTopSellerInDatabase. The steps run inside nested callbacks, so
 * the callback chain fixes their order.
 */
package de.rendavia.mticket.peer.ticket

import android.content.Context
import androidx.annotation.VisibleForTesting
import de.rendavia.mobileservice.product.dto.TreeNodeDto
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.category.toModel
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryWrapper
import de.rendavia.mticket.buyticket.dashboard.topseller.TopSellerRepositoryWrapperImpl
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapper
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.product.BasePersonalTopSeller
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.product.category_tree.CategoryTreeHelper
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.security.SecurityLevel
import de.rendavia.mticket.model.ticket.security.TicketSecurityProvider
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefs
import app.core.json
import java.math.BigDecimal
import kotlinx.serialization.decodeFromString
import java.math.RoundingMode

object PersonalTopSellerCalculationHelper {
    @JvmStatic
    fun calculatePersonalTopSeller(context: Context) {
        val ticketMetaRepositoryWrapper: TicketMetaRepositoryWrapper = TicketMetaRepositoryWrapperImpl(context)
        val topSellerRepositoryWrapper: TopSellerRepositoryWrapper = TopSellerRepositoryWrapperImpl(context)
        val productRepositoryWrapper: ProductRepositoryWrapper = ProductRepositoryWrapperImpl(context)
        // A missing or empty preference gives an empty tree without any decoding; a non-empty
        // value must be valid JSON for a TreeNodeDto list, or decodeFromString throws.
        val treeNodeStringModel: String? = SharedPrefs
                .readString(context, MobileShopPrefKey.CATEGORIES_TREE, "")
        val tree: List<TreeNode> = if (treeNodeStringModel == null || treeNodeStringModel.isEmpty()) {
            emptyList()
        } else {
            val treeNodeDto: List<TreeNodeDto> =  json.decodeFromString(treeNodeStringModel)
            treeNodeDto.map(TreeNodeDto::toModel)
        }

        // The active backend key is read only when the sanitized list arrives, and the weighted
        // list then replaces the stored top sellers outright.
        sanitizeTicketList(ticketMetaRepositoryWrapper, productRepositoryWrapper, tree, context) { cleanedList: List<BaseTicketMeta> ->
            refreshPersonalTopSellerInDatabase(topSellerRepositoryWrapper, calculateNewTopSellerList(cleanedList, BackendManager.getActiveBackend().key))
        }
    }

    /**
     * Delete-then-insert: any top seller missing from the new list disappears, and an empty list
     * leaves the table empty.
     */
    private fun refreshPersonalTopSellerInDatabase(topSellerRepositoryWrapper: TopSellerRepositoryWrapper, cleanedList: List<BasePersonalTopSeller>) {
        topSellerRepositoryWrapper.deleteAll()
        topSellerRepositoryWrapper.insertAll(cleanedList)
    }

    private fun sanitizeTicketList(ticketMetaRepositoryWrapper: TicketMetaRepositoryWrapper, productRepositoryWrapper: ProductRepositoryWrapper, tree: List<TreeNode>, context: Context, resultCallback: (list: List<BaseTicketMeta>) -> Unit) {
        val callback: TicketMetaGetAllCallback = object : TicketMetaGetAllCallback {
            override fun onTicketMetasLoaded(list: List<BaseTicketMeta>) {
                val cleanedList: MutableList<BaseTicketMeta> = ArrayList()
                cleanedList.addAll(list)
                // This filter must run before calculateNewTopSellerList, which reads
                // topSellerNextAction.hash with no null check.
                cleanedList.removeAll { ticketMeta: BaseTicketMeta -> ticketMeta.getTopSellerNextAction() == null }
                val productIdentifierList: MutableList<ProductIdentifier> = ArrayList()
                for (ticketMeta: BaseTicketMeta in cleanedList) {
                    productIdentifierList.add(ticketMeta.getProductIdentifier())
                }
                // All remaining products are looked up in one call; a meta whose product is not
                // returned is dropped by the identifier filter below.
                productRepositoryWrapper.getProductsByIdentifierList(productIdentifierList) { dbList: List<BaseProduct> ->
                    val deleteList: MutableList<BaseProduct> = ArrayList(dbList)
                    val networkTime: Long = MainComponentLocator.getMainComponent(context).networkTimeUtils.networkTime
                    // keep only products that are currently on sale and part of the category tree
                    deleteList.removeAll { product: BaseProduct ->
                        if (!product.isUnsaleable && CategoryTreeHelper.hasProduct(tree, product.productIdentifier)) {
                            val saleDateFrom = product.saleDateFrom
                            // Null sale bounds count as open. A product whose sale starts after
                            // networkTime is removed, and one whose saleDateTo equals networkTime
                            // is still kept because the check is strictly less-than.
                            if (saleDateFrom != null && saleDateFrom.time > networkTime) {
                                return@removeAll true
                            }
                            val saleDateTo = product.saleDateTo
                            return@removeAll saleDateTo != null && saleDateTo.time < networkTime
                        }
                        // Unsaleable products and products missing from the category tree are
                        // removed regardless of their sale dates.
                        true
                    }
                    // After the filter, deleteList holds the products to keep, and their
                    // identifiers decide which ticket metas survive.
                    val productIdentifiers: MutableList<ProductIdentifier> = ArrayList()
                    for (product: BaseProduct in deleteList) {
                        productIdentifiers.add(product.productIdentifier)
                    }
                    cleanedList.removeAll { ticketMeta: BaseTicketMeta -> !productIdentifiers.contains(ticketMeta.getProductIdentifier()) }
                    val ticketSecurityProvider: TicketSecurityProvider? = BackendManager.getActiveBackend().getTicketSecurityProvider(context)
                    // Verification counts as possible only with a provider whose level is SECURE;
                    // a null provider counts as unable to verify.
                    val canVerify = ticketSecurityProvider != null && ticketSecurityProvider.securityLevel == SecurityLevel.SECURE
                    val i: MutableIterator<BaseTicketMeta> = cleanedList.iterator()
                    while (i.hasNext()) {
                        val ticketMeta: BaseTicketMeta = i.next()
                        // A security-enabled ticket stays only if it has a fallback or the backend
                        // can verify it.
                        if (ticketMeta.isTicketSecurityEnabled && !ticketMeta.isTicketSecurityFallback && !canVerify) {
                            i.remove()
                        }
                    }
                    // The list keeps the order of the initial load, and calculateNewTopSellerList
                    // turns that order into weights.
                    resultCallback(cleanedList)
                }
            }
        }
        // This call starts the chain, and the order in which the metas arrive sets each ticket's
        // position weight.
        ticketMetaRepositoryWrapper.getAllSortedByPurchaseTime(callback)
    }

    /**
     * Groups tickets by the hash of their next action and adds 1/position for each ticket, where
     * the first ticket has position 2. Example: hashes A, B, A give A = 1/2 + 1/4 = 0.75 and B =
     * 1/3 = 0.3333333333, at scale 10 with HALF_UP rounding. Null hashes form a single group
     * because HashMap accepts a null key.
     */
    @VisibleForTesting
    fun calculateNewTopSellerList(sanitizedTicketList: List<BaseTicketMeta>, backendKey: String): List<BasePersonalTopSeller> {
        val sellerList: MutableMap<String?, BasePersonalTopSeller> = HashMap()
        val baseFraction = 1
        var positionFraction = 2
        val baseFractionValue = BigDecimal(baseFraction.toString())
        // every purchase adds 1/position to the weight of its next action
        for (ticketMeta: BaseTicketMeta in sanitizedTicketList) {
            val topSellerNextActionValue: String? = ticketMeta.topSellerNextAction.hash
            val fractionValue = BigDecimal(positionFraction)
            val basePersonalTopSeller = BasePersonalTopSeller(ticketMeta, backendKey, topSellerNextActionValue)
            // A repeated hash replaces the earlier entry with one built from the current ticket,
            // which carries the accumulated weight forward, so each hash appears once in the
            // result.
            if (sellerList.containsKey(topSellerNextActionValue)) {
                val previousTopSellerEntity = sellerList[topSellerNextActionValue]
                val personalTopSellerWeight: BigDecimal? = previousTopSellerEntity?.personalTopSellerWeight?.add(baseFractionValue.divide(fractionValue, 10, RoundingMode.HALF_UP))
                basePersonalTopSeller.personalTopSellerWeight = (personalTopSellerWeight)
                sellerList.remove(topSellerNextActionValue)
            } else {
                basePersonalTopSeller.personalTopSellerWeight = (baseFractionValue.divide(fractionValue, 10, RoundingMode.HALF_UP))
            }
            // The position advances for every ticket, whether grouped or not, so later tickets add
            // ever smaller fractions.
            positionFraction += 1
            sellerList[topSellerNextActionValue] = basePersonalTopSeller
        }
        // HashMap values have no defined order, so the returned list is not sorted by weight.
        return sellerList.map { it.value }
    }
}
