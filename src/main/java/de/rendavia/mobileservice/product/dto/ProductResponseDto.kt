package de.rendavia.mobileservice.product.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Product response information.
 */
@Serializable
data class ProductResponseDto(
    val products: List<ProductDto>,
    @SerialName("categories") val categoryTree: List<TreeNodeDto>
)
