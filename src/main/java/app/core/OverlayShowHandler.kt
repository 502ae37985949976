package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.layer.MapLayer

/** Shows a tile layer of the overlay sources on the map. */
class OverlayShowHandler(private val screen: MapScreen) : (MapLayer) -> Unit {
    override fun invoke(layer: MapLayer) {
        // The traffic item's layer asks the traffic tile source for its tiles (area in metres, the chosen time).
        if (layer.id == screen.mapViewModel.mobilityMapState.value?.findTrafficItem()?.haitiRef?.id) {
            layer.tileUrlProvider = TrafficTileProvider(screen.requireContext(), screen.mapViewModel).apply { setEnabled(true) }
        }
        screen.mapComponent.addLayer(layer)
    }
}
