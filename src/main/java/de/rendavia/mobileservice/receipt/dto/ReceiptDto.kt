package de.rendavia.mobileservice.receipt.dto

import kotlinx.serialization.Serializable

/**
 * Data class for a single receipt entry returned by the receipt service.
 * @property [message] Message returned for the receipt
 * @property [url] URL of the receipt
 * @property [ordering] Ordering the receipt belongs to, if available
 * @property [order_products] Products of the ordering, if available
 */
@Serializable
data class ReceiptDto(
    val message: String? = null,
    val url: String? = null,
    val ordering: String? = null,
    val order_products: List<String>? = null
)
