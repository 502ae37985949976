/*
 * Offers product lookups both as a suspend call and through callbacks, for callers that cannot
 * suspend; deletion does not suspend.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier

interface ProductRepositoryWrapper {

    suspend fun getProductByIdentifier(identifier: ProductIdentifier): BaseProduct?

    fun getProductByIdentifier(identifier: ProductIdentifier, callback: GetProductByIdentifierCallback)

    fun getAllProducts(callback: GetAllProductsCallback)

    /**
     * Takes a plain lambda instead of a callback interface.
     */
    fun getProductsByIdentifierList(identifierList: List<ProductIdentifier>, callback: (List<BaseProduct>) -> Unit)

    fun deleteAll()
}
