/*
 * Request body pairing an optional transaction_key with an optional CartDto.
 */
package de.rendavia.mobileservice.cartPrice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either may be omitted.
 */
@Serializable
data class CartPriceRequestDto(
    @SerialName("transaction_key") var transactionKey: String? = null,
    var cart: CartDto? = null
)
