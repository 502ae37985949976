package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.LocationParams

/** Redraws a location marker whose look changed. */
class LocationMarkerUpdateHandler(private val screen: MapScreen) : (LocationParams) -> Unit {
    override fun invoke(params: LocationParams) {
        screen.mapComponent.addMarker(params)
    }
}
