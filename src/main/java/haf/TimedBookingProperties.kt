package haf

/**
 * Booking-state properties with a start and an end time.
 */
interface TimedBookingProperties {
    val startTime: String?
    val endTime: String?
}
