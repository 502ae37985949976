package app.core

import android.view.View
import haf.BookingDetailsViewModel

/**
 * Runs the operation of a booking's operation button on the details screen.
 */
class ButtonClickListener(
    private val host: BookingDetailsFragment2,
    private val attributes: BookingDetailsViewModel.ButtonAttributes
) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.onOperationClicked(attributes.operation)
    }
}
