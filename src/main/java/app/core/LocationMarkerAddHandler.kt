package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams

/** Puts a location marker of the map data on the map. */
class LocationMarkerAddHandler(private val screen: MapScreen) : (LocationParams) -> Unit {
    override fun invoke(params: LocationParams) {
        screen.mapComponent.addMarker(params)
    }
}
