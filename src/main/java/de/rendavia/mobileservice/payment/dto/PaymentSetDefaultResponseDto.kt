/*
 * Serializable reply where method may be omitted, but under default Json settings the methods key
 * must be present, though it may be null.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSetDefaultResponseDto(
    val method: PaymentDto? = null,
    val methods: List<PaymentDto>?,
) {
    companion object
}
