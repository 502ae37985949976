/*
 * Observes a location and, on each change, opens the system share chooser with a plain-text
 * message built from that location.
 */
package app.core

import android.content.Intent
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen

/** Shares a location as text: its name and its coordinates. */
class ShareEventHandler(private val screen: MapScreen, private val mode: Int) : Observer<Location> {
    override fun onChanged(value: Location) {
        val point = value.geoPoint
        // With a geo point, a location named Home at 52.5, 13.4 gives "Home\n52.5, 13.4"; without
        // one, only the name is sent.
        val text = if (point != null) "${value.name}\n${point.latitude}, ${point.longitude}" else value.name
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Wrapping the intent in a chooser shows the app picker with a titled header.
        screen.startActivity(Intent.createChooser(intent, screen.getString(R.string.haf_map_flyout_share)))
    }
}
