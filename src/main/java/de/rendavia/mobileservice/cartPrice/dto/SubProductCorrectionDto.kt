/*
 * Holds one serializable correction: the field name and request block it concerns, a message, and
 * the product identifier before and after correcting.
 */
package de.rendavia.mobileservice.cartPrice.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized polymorphically as a CorrectionDto, this class is tagged with the discriminator
 * value "subproduct".
 */
@Serializable
@SerialName("subproduct")
internal data class SubProductCorrectionDto(
    val productIdentifier: ProductIdentifierDto?,
    @SerialName("field_name") val fieldName: String,
    @SerialName("field_request_block") val fieldRequestBlock: String,
    val message: String,
    @SerialName("corrected_value") val correctedValue: ProductIdentifierDto?
) : CorrectionDto()
