/*
 * Looks up the connection travel view's positive-altitude text view on each call, giving null if
 * the view lacks that id.
 */
package app.core

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

class AltitudeTextProvider(private val view: ConnectionTravelInfoView) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_connection_positive_altitude)
    }
}
