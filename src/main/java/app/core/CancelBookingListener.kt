package app.core

import android.content.DialogInterface

/** The cancel confirmation's positive button: cancels the booking [target] shows. */
class CancelBookingListener(val target: BookingFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = target.cancelBooking()
}
