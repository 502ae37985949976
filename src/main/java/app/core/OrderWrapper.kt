package app.core

import de.talnolor.spf.service.OrderResponseDto

/**
 * An order loaded from the sales platform.
 */
class OrderWrapper(val orderResponse: OrderResponseDto) {

    /**
     * The booking id of the first order item that has one; the usage of the order is kept under
     * this id.
     */
    fun findBookingId(): String? = orderResponse.items.firstNotNullOfOrNull { it.bookingInformation?.bookingId }
}
