/*
 * Looks up the travel-time TextView inside the given view on each call, returning null if it has
 * no such child.
 */
package app.core

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

class TravelTimeViewLookup(
    private val view: ConnectionTravelInfoView
) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById<TextView>(R.id.text_connection_time_work)
    }
}
