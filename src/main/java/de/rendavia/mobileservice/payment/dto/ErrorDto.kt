/*
 * Describes one field-level error as a serializable record; the SerialName annotations map
 * snake_case JSON keys to camelCase properties, and only identifier is nullable.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorDto(
    val identifier: ProductIdentifierDto?,
    @SerialName("field_name") val fieldName: String,
    @SerialName("field_request_block") val fieldRequestBlock: String,
    @SerialName("error_message") val errorMessage: String,
    @SerialName("error_code") val errorCode: String,
)
