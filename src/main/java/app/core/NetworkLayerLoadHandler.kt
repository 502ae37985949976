package app.core

import de.talnolor.map.screen.MapScreen

/** Shows the map's progress while the network plan loads. */
class NetworkLayerLoadHandler(private val screen: MapScreen) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        screen.mapViewModel.setProgressVisible(loading)
    }
}
