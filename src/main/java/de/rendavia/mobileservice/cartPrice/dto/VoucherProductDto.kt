/*
 * Wraps one optional product identifier, serialized under the key "identifier" rather than the
 * property name.
 */
package de.rendavia.mobileservice.cartPrice.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherProductDto(
    @SerialName("identifier") val identifierDto: ProductIdentifierDto?
)
