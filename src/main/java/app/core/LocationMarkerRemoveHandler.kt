package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams

/** Takes a location marker off the map. */
class LocationMarkerRemoveHandler(private val screen: MapScreen) : (LocationParams) -> Unit {
    override fun invoke(params: LocationParams) {
        screen.mapComponent.removeMarker(params)
    }
}
