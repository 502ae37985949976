/*
 * Renders each booking update into the optional status view, shows a ride-ended alert when the
 * status turns terminated, and then stores the update on the fragment.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.spf.ui.BookingStatusView

class BookingStatusUpdater(
    private val statusView: BookingStatusView?,
    private val fragment: BookingFragment
) : (BookingInfo?) -> Unit {
    override fun invoke(bookingInfo: BookingInfo?) {
        statusView?.let { BookingStatusBinder(it).bind(bookingInfo) }
        val status = bookingInfo?.status
        // The stored state is read before it is overwritten below, so the alert fires only on the
        // change into a terminated status.
        if (SpfServiceUtils.isTerminated(status) && !SpfServiceUtils.isTerminated(fragment.currentBookingInfo?.status)) {
            AlertDialog.Builder(fragment.requireActivity())
                .setTitle(fragment.title)
                .setMessage(R.string.haf_xbook_ride_ended)
                .setPositiveButton(R.string.haf_ok, null).show()
        }
        fragment.currentBookingInfo = bookingInfo
    }
}
