package de.rendavia.mobileservice.receipt.dto

import kotlinx.serialization.Serializable

/**
 * Data class containing the information for a receipt request.
 * @property [tickets] Tickets the receipt is requested for
 * @property [delivery_method] Delivery method of the receipt
 * @property [order_number] Order numbers the receipt is requested for
 * @property [email] Email address for the delivery, if any
 */
@Serializable
data class ReceiptRequestDto(
    val tickets: List<TicketDto>? = null,
    val delivery_method: String? = null,
    val order_number: List<String>? = null,
    val email: String? = null
)
