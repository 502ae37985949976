/*
 * Observer that ignores the emitted value and resets the booking view. It empties both text views
 * and binds the status view, if there is one, to the default booking info.
 */
package app.core

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.spf.ui.BookingStatusView

internal class TextClearObserver(
    private val title: TextView?,
    private val subtitle: TextView?,
    private val statusView: BookingStatusView?,
    private val owner: BookingFragment,
) : Observer<String> {

    override fun onChanged(value: String?) {
        with(owner) {
            title?.text = ""
            subtitle?.text = ""
            if (statusView != null) {
                BookingStatusBinder(statusView).apply(BookingInfo.DEFAULT)
            }
        }
    }
}
