/*
 * Serializable response with an optional method, defaulting to null, and a required methods list.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRemoveResponseDto(
        val method: PaymentDto? = null,
        val methods: List<PaymentDto>,
)
