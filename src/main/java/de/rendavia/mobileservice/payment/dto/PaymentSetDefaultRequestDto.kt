/*
 * Serializable payload holding one id string; the empty companion object lets extension functions
 * attach to the type.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentSetDefaultRequestDto(
    val id: String,
) {
    companion object
}
