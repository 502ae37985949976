/*
 * Contract for reading products by identifier, by name or in full, either once or as flows, and
 * for replacing or clearing the stored set from service DTOs.
 */
package de.rendavia.mticket.buyticket.product

import de.rendavia.mobileservice.product.dto.ProductDto
import de.rendavia.mticket.model.product.BaseProduct
import de.rendavia.mticket.model.product.ProductIdentifier
import kotlinx.coroutines.flow.Flow

interface ProductRepository {

    suspend fun getProductByIdentifier(productIdentifier: ProductIdentifier): BaseProduct?

    suspend fun getProductListByIdentifierList(identifierList: List<ProductIdentifier>): List<BaseProduct>

    fun getProductListByIdentifierListAsFlow(identifierList: List<ProductIdentifier>): Flow<List<BaseProduct>>

    suspend fun getProductsByMatchingName(matchingName: String): List<BaseProduct>

    suspend fun getAllProducts(): List<BaseProduct>

    fun getAllProductsAsFlow(): Flow<List<BaseProduct>>

    /**
     * Accepts service DTOs, unlike the reads, which return BaseProduct models.
     */
    suspend fun replaceAllDto(list: List<ProductDto>)

    suspend fun deleteAll()
}
