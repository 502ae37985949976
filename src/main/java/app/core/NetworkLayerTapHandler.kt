package app.core

import de.talnolor.data.GeoPoint
import de.talnolor.map.screen.MapScreen

/** A tap on the network plan looks up the location at that point, snapping to a nearby marker. */
class NetworkLayerTapHandler(private val screen: MapScreen) : (GeoPoint) -> Unit {
    override fun invoke(point: GeoPoint) {
        screen.requestLocationAt(point, true)
    }
}
