/*
 * Serializable price made of a BigDecimal amount and a currency string.
 */
package de.rendavia.mobileservice.subsciptions.dto

import app.core.BigDecimalSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class SubscriptionPriceDto(
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val currency: String
)
