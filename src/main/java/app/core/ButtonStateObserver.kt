package app.core

import android.view.View
import android.widget.TextView
import de.talnolor.android.R

/**
 * Shows the booking's price; the price line is hidden while there is none.
 */
class ButtonStateObserver(private val layout: View) : (String?) -> Unit {
    override fun invoke(price: String?) {
        val text = layout.findViewById<TextView>(R.id.text_msp_price)
        text.text = price
        text.visibility = if (price == null) View.GONE else View.VISIBLE
    }
}
