package de.rendavia.mticket.model.payment

import de.rendavia.mobileservice.payment.dto.PaymentAddRequestDto

/**
 * Adding a payment method: the method's id and the values the customer entered for it.
 */
data class PaymentMethodAddRequestBody(
    val id: String,
    val paymentMethod: Map<String, String>? = null,
) {
    companion object {
        fun toPaymentAddRequestDto(body: PaymentMethodAddRequestBody) =
            PaymentAddRequestDto(body.id, body.paymentMethod)
    }
}
