package de.rendavia.mticket.model.payment

import de.rendavia.mobileservice.payment.dto.PaymentSetDefaultResponseDto

/**
 * The server's answer to choosing the default payment method: that method and the customer's
 * methods now.
 */
data class PaymentMethodSetDefaultResponse(
    val method: Payment?,
    val methods: List<Payment>,
) {
    companion object {
        fun fromPaymentSetDefaultResponseDto(dto: PaymentSetDefaultResponseDto) = PaymentMethodSetDefaultResponse(
            dto.method?.let { Payment.fromDto(it) },
            dto.methods.orEmpty().map { Payment.fromDto(it) },
        )
    }
}
