package app.core

import de.talnolor.data.MapGeometry
import de.talnolor.map.screen.MapScreen

/** Hides a geometry (e.g. a service area) on the map. */
class GeometryHideHandler(private val screen: MapScreen) : (MapGeometry) -> Unit {
    override fun invoke(geometry: MapGeometry) {
        screen.mapComponent.removeGeometry(geometry)
    }
}
