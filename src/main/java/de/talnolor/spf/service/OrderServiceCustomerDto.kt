package de.talnolor.spf.service

import kotlinx.serialization.Serializable

/**
 * The customer an order belongs to.
 */
@Serializable
data class OrderServiceCustomerDto(
    val customerUid: String? = null,
)
