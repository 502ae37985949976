package de.talnolor.tariff.xbook.ui

/**
 * Missing interface, written from its caller ([TaxiBookingFragment]): makes the overview of the
 * booking's tariff when the total price is tapped.
 */
fun interface BookingControllerFactory {
    fun create(): TaxiBookingController
}
