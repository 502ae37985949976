package app.core

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen

/** Hands a location to the device's navigation app (a geo: link with its coordinates and name). */
class NavigationEventHandler(private val screen: MapScreen, private val mode: Int) : Observer<Location> {
    override fun onChanged(value: Location) {
        val point = value.geoPoint ?: return
        val uri = Uri.parse("geo:${point.latitude},${point.longitude}?q=${point.latitude},${point.longitude}(${Uri.encode(value.name)})")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(screen.requireContext().packageManager) != null) {
            screen.startActivity(intent)
        }
    }
}
