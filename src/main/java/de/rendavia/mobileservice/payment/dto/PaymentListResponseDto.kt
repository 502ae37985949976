/*
 * Serializable response holding only a methods list, which decoding requires.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentListResponseDto(
        val methods: List<PaymentDto>,
)
