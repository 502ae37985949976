package app.core

/**
 * The screen of a taxi booked through an external link (xbook), as far as the cancel confirmation
 * (ActionClickListener3, CancelBookingListener) reaches it; the screen itself is not in this build.
 */
abstract class BookingFragment : ScreenFragment() {
    /** Cancels the shown booking. */
    abstract fun cancelBooking()

    /** The view model of the shown booking (BookingRefreshListener re-initialises its client). */
    abstract fun screenViewModel(): haf.BookingDetailsViewModel

    companion object {
        const val STATE = 0
    }
}
