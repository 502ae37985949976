/*
 * Serializable request carrying a single required string id.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentRemoveRequestDto(
        val id: String,
)
