/*
 * Serializable value for one product preset, holding only a nullable product identifier.
 */
package de.rendavia.mobileservice.productPresets.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.Serializable

@Serializable
data class ProductPresetDto(
    val identifier: ProductIdentifierDto?,
)
