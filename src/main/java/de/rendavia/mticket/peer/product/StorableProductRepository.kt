/*
 * Suspending, read-only access to storable products: the raw response, one product or several by
 * identifier, the category tree, and the full product list.
 */
package de.rendavia.mticket.peer.product

import de.rendavia.mobileservice.product.dto.ProductResponseDto
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import de.rendavia.mticket.model.product.category_tree.TreeNode

interface StorableProductRepository {

    suspend fun getSeasonTicketFromStorableProducts(): ProductResponseDto?
    suspend fun getProduct(identifier: ProductIdentifier): BaseProduct?
    suspend fun getProducts(identifiers: List<ProductIdentifier>): List<BaseProduct?>

    /**
     * The type allows null, but the implementation shown falls back to an empty list instead.
     */
    suspend fun getCategoryTree(): List<TreeNode>?

    suspend fun getProducts(): List<BaseProduct>?
}
