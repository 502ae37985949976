/*
 * Serves storable products from one network response, which is cached in the companion object and
 * so shared by every instance. Each public method goes through executeProductStorableRequest on
 * the IO dispatcher. That method returns the cached response while it is under ten minutes old,
 * and otherwise fetches again. The public methods then map product DTOs to BaseProduct, or map the
 * category tree to models.
 */
package de.rendavia.mticket.peer.product

import de.rendavia.mobileservice.product.dto.ProductResponseDto
import de.rendavia.mticket.buyticket.category.toModel
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.product.category_tree.TreeNode
import de.rendavia.mticket.utils.CoDispatchers
import app.core.ApiResult
import app.core.ProductRequestHandler
import kotlinx.coroutines.withContext
import java.util.Date
import javax.inject.Inject

class StorableProductRepositoryImpl @Inject constructor(
    private val coDispatchers: CoDispatchers,
    private val productRequestHandler: ProductRequestHandler,
) : StorableProductRepository {
    /**
     * A missing response or missing tree gives an empty list, so this never returns null.
     */
    override suspend fun getCategoryTree(): List<TreeNode>? = executeProductStorableRequest()?.categoryTree?.map { it.toModel() } ?: emptyList()

    override suspend fun getProduct(identifier: ProductIdentifier): BaseProduct? = executeProductStorableRequest()?.findProduct(identifier)

    override suspend fun getProducts(): List<BaseProduct> = executeProductStorableRequest()?.products?.map { it.toBaseProduct() } ?: emptyList()

    override suspend fun getSeasonTicketFromStorableProducts(): ProductResponseDto? = executeProductStorableRequest()

    /**
     * Keeps the order and length of identifiers; an entry is null when nothing matches or the
     * response is null.
     */
    override suspend fun getProducts(identifiers: List<ProductIdentifier>): List<BaseProduct?> = executeProductStorableRequest().findProducts(identifiers)

    private suspend fun executeProductStorableRequest(): ProductResponseDto? =
        withContext(coDispatchers.io) {
            // The cache is used only when a response exists and was stored less than
            // MAX_CACHE_TIME ago.
            if (productResponseCache != null && isCacheUpToDate()) {
                productResponseCache
            } else {
                val result = productRequestHandler.getStorableProducts()
                // A non-200 result leaves the old cache and timestamp as they were, but the fresh
                // result's value is still returned.
                updateCache(result)
                result.value
            }
        }

    companion object {
        private var lastCacheUpdate: Date? = null
        private var productResponseCache: ProductResponseDto? = null

        /**
         * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
         */
        private const val MAX_CACHE_TIME = 10 * 60 * 1000L

        /**
         * Converts each DTO identifier with ProductIdentifier.fromDto to compare it, and maps only
         * the first match.
         */
        private fun ProductResponseDto.findProduct(identifier: ProductIdentifier): BaseProduct? =
            products
                .firstOrNull { ProductIdentifier.fromDto(it.identifier) == identifier }
                ?.toBaseProduct()

        private fun ProductResponseDto?.findProducts(identifiers: List<ProductIdentifier>): List<BaseProduct?> =
            identifiers.map { identifier ->
                this?.findProduct(identifier)
            }

        /**
         * Example: with a cache stored at 1,000,000 ms, it stays fresh while now is below
         * 1,600,000; it is false if nothing was ever stored.
         */
        private fun isCacheUpToDate(): Boolean =
            lastCacheUpdate?.let {
                it.time + MAX_CACHE_TIME > System.currentTimeMillis()
            } ?: false

        /**
         * Returns whether the cache was replaced; the caller ignores this Boolean.
         */
        private fun updateCache(result: ApiResult.ApiResultValue<ProductResponseDto>) =
            if (result.code == 200) {
                productResponseCache = result.value
                lastCacheUpdate = Date()
                true
            } else {
                false
            }
    }
}
