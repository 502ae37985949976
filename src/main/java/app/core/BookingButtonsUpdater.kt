/*
 * Rebuilds a row of booking buttons each time a list of button attributes arrives. Every call
 * first clears the layout, then inflates a primary or secondary button for each entry and gives it
 * the entry's text and a click listener bound to that entry. A null or empty list leaves the
 * layout empty.
 */
package app.core

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import de.talnolor.android.R
import haf.BookingDetailsViewModel

class BookingButtonsUpdater(
    private val layout: LinearLayout,
    private val inflater: LayoutInflater,
    private val clickHandler: BookingDetailsFragment2,
    private val buttonParams: LinearLayout.LayoutParams
) : (List<BookingDetailsViewModel.ButtonAttributes>?) -> Unit {
    override fun invoke(l: List<BookingDetailsViewModel.ButtonAttributes>?) {
        layout.removeAllViews()
        l?.forEach {
            val viewId =
                if (it.primary) R.layout.haf_view_booking_operation_button else R.layout.haf_view_booking_operation_button_secondary
            val button = (inflater.inflate(
                viewId,
                null
            ) as Button).apply {
                text = it.text
                setOnClickListener(ButtonClickListener(clickHandler, it))
            }
            layout.addView(button, buttonParams)
        }
    }
}
