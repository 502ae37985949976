package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.layer.MapLayer

/** Shows a tile layer of the overlay sources on the map. */
class OverlayShowHandler(private val screen: MapScreen) : (MapLayer) -> Unit {
    override fun invoke(layer: MapLayer) {
        screen.mapComponent.addLayer(layer)
    }
}
