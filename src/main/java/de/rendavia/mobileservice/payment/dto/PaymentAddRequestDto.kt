/*
 * Serializable request pairing an id with an optional string-to-string payment method map.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAddRequestDto(
    val id: String,
    val payment_method: Map<String, String>?,
)
