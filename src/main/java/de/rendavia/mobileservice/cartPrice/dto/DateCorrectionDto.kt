/*
 * Date correction subtype of CorrectionDto, tagged "date" in polymorphic JSON.
 */
package de.rendavia.mobileservice.cartPrice.dto

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Product identifier and corrected value may be null; field name, request block and message are
 * always required.
 */
@Serializable
@SerialName("date")
data class DateCorrectionDto(
    val productIdentifier: ProductIdentifierDto?,
    @SerialName("field_name") val fieldName: String,
    @SerialName("field_request_block") val fieldRequestBlock: String,
    val message: String,
    @SerialName("corrected_value") val correctedValue: String?,
) : CorrectionDto()
