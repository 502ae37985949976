/*
 * Holds a cart price response for kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * names. Every field except paymentErrors is required when decoding, while a missing
 * "payment_errors" key decodes as an empty list.
 */
package de.rendavia.mobileservice.cartPrice.dto

import de.rendavia.mobileservice.core.model.LayoutBlockDto
import de.rendavia.mobileservice.core.model.ValidationErrorDto
import de.rendavia.mobileservice.payment.dto.PaymentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO representing the response of a cart price request.
 */
@Serializable
data class CartPriceResponseDto(
    @SerialName("transaction_key") val transactionKey: String,
    val errors: List<ValidationErrorDto>,
    @SerialName("account_errors") val accountErrors: List<ValidationErrorDto>,
    @SerialName("account_fields") val accountFields: List<LayoutBlockDto>,
    @SerialName("payment_methods") val payments: List<PaymentDto>,
    @SerialName("payment_errors") val paymentErrors: List<ValidationErrorDto> = listOf(),
    val cart: CartDto
) {
    /**
     * Declared empty so extension functions or factories can be attached to
     * CartPriceResponseDto.Companion.
     */
    companion object
}
