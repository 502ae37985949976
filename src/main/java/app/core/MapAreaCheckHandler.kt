package app.core

import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.GeoPoint
import de.talnolor.map.screen.MapScreen

/** A point outside the map's maximum area is not selectable: the map tells so instead. */
class MapAreaCheckHandler(private val screen: MapScreen, private val mode: Int) : Observer<GeoPoint> {
    override fun onChanged(value: GeoPoint) {
        val box = screen.mapViewModel.maxBoundingBox.value
        if (box != null && !box.contains(value)) {
            screen.mapViewModel.postMessage(R.string.haf_map_notification_position_outside)
        } else {
            screen.requestLocationAt(value, true)
        }
    }
}
