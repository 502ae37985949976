package app.core

import de.talnolor.data.MapGeometry
import de.talnolor.map.screen.MapScreen

/** Shows a geometry (e.g. a service area) on the map. */
class GeometryShowHandler(private val screen: MapScreen) : (MapGeometry) -> Unit {
    override fun invoke(geometry: MapGeometry) {
        screen.mapComponent.addGeometry(geometry)
    }
}
