package de.rendavia.mticket.model.payment

import de.rendavia.mobileservice.payment.dto.BrowserDto
import de.rendavia.mobileservice.payment.dto.ErrorDto
import de.rendavia.mobileservice.payment.dto.PaymentAddResponseDto

/**
 * The server's answer to adding a payment method: the method added, the customer's methods now,
 * errors in the entered values, or a page the customer must finish the step in.
 */
data class PaymentMethodAddResponse(
    val errors: List<ErrorDto>?,
    val browser: BrowserDto?,
    val method: Payment?,
    val methods: List<Payment>,
) {
    companion object {
        fun fromPaymentAddResponseDto(dto: PaymentAddResponseDto) = PaymentMethodAddResponse(
            dto.errors,
            dto.browser,
            dto.method?.let { Payment.fromDto(it) },
            dto.methods.map { Payment.fromDto(it) },
        )
    }
}
