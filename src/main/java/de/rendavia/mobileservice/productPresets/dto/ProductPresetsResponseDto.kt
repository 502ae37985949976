/*
 * Product-preset response whose subproducts map defaults to empty, so JSON without that key still
 * decodes.
 */
package de.rendavia.mobileservice.productPresets.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.Serializable

@Serializable
data class ProductPresetsResponseDto(
    val identifier: ProductIdentifierDto?,
    val subproducts: Map<String, ProductPresetDto> = mapOf(),
)
