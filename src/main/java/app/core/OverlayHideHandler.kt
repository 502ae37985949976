package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.layer.MapLayer

/** Hides a tile layer of the overlay sources on the map. */
class OverlayHideHandler(private val screen: MapScreen) : (MapLayer) -> Unit {
    override fun invoke(layer: MapLayer) {
        screen.mapComponent.removeLayer(layer)
    }
}
