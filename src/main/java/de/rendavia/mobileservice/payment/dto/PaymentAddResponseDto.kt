/*
 * Serializable response in which errors, browser and method may be absent and default to null, but
 * methods is required.
 */
package de.rendavia.mobileservice.payment.dto

import kotlinx.serialization.Serializable

@Serializable
data class PaymentAddResponseDto(
        val errors: List<ErrorDto>? = null,
        val browser: BrowserDto? = null,
        val method: PaymentDto? = null,
        val methods: List<PaymentDto>,
)
