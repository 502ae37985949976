/*
 * Serializable cart snapshot with nullable currency, total and summary, plus required lists of
 * errors, products and vouchers.
 */
package de.rendavia.mobileservice.cartPrice.dto

import de.rendavia.mobileservice.core.model.ValidationErrorDto
import app.core.BigDecimalSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * The lists have no defaults, so decoding fails when one is absent; total_price is read through
 * BigDecimalSerializer.
 */
@Serializable
data class CartDto(
    val currency: String?,
    @Serializable(with = BigDecimalSerializer::class) @SerialName("total_price") val totalPrice: BigDecimal?,
    val errors: List<ValidationErrorDto>,
    val products: List<CartProductDto>,
    val vouchers: List<VoucherDto>,
    val summary: CartSummaryDto?
)
