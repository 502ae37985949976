/*
 * On each call, looks up the TextView with id text_connection_negative_altitude in the given view.
 * The result may be null.
 */
package app.core

import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.ui.view.ConnectionTravelInfoView

internal class NegativeAltitudeViewProvider(
    private val view: ConnectionTravelInfoView
) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_connection_negative_altitude)
    }
}
