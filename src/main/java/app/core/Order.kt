/*
 * Wraps an order response; findBookingId returns the first item's booking id, or null if it is
 * absent.
 */
package app.core

import de.talnolor.spf.service.OrderResponseDto

internal data class Order(val orderResponseDto: OrderResponseDto) {

    init {
        orderResponseDto.orderNumber
    }

    fun findBookingId(): String? =
        orderResponseDto.items.firstOrNull()?.bookingInformation?.bookingId
}
