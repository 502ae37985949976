/*
 * Serializable order response; fields without defaults, such as orderNumber, customer and items,
 * must be present when decoding, and each item goes through OrderItemResponseDto's custom
 * serializer.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponseDto(
    val id: Long? = null,
    val createdAt: String? = null,
    val orderNumber: String,
    val orderProcessId: String,
    val primaryMerchant: String? = null,
    val states: List<String>,
    val customer: OrderServiceCustomerDto,
    val items: List<OrderItemResponseDto>,
    val totalPriceWithTax: Int,
    val deviceId: String? = null,
)
