/*
 * Carries a single validation error between JSON and Kotlin through kotlinx.serialization.
 */
package de.rendavia.mobileservice.core.model

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Identifier, field name and request block may be null, but message and code must be present when
 * decoding.
 */
@Serializable
data class ValidationErrorDto(
    val identifier: ProductIdentifierDto?,
    @SerialName("field_name") val fieldName: String?,
    @SerialName("field_request_block") val fieldRequestBlock: String?,
    @SerialName("error_message") val errorMessage: String,
    @SerialName("error_code") val errorCode: String,
)
