package app.core

import de.rendavia.mobileservice.product.dto.ProductResponseDto

/** The shop's products from the mobileService (all, storable only, or the static file). */
interface ProductRequestHandler {
    suspend fun getStorableProducts(): ApiResult.DataResult<ProductResponseDto>

    suspend fun getAllProducts(): ApiResult.DataResult<ProductResponseDto>

    suspend fun getAllProductsStatic(credentials: BasicCredentials): ApiResult.DataResult<ProductResponseDto>
}
