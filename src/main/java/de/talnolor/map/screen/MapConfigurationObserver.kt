package de.talnolor.map.screen

import de.talnolor.googlemap.component.GoogleMapComponent
import de.talnolor.maps.data.MapConfiguration

/** With the screen's first map configuration, the map itself is made, its events going to the screen. */
class MapConfigurationObserver(private val screen: MapScreen) : (MapConfiguration) -> Unit {
    private var done = false

    override fun invoke(configuration: MapConfiguration) {
        if (!done) {
            done = true
            screen.mapComponent = GoogleMapComponent(screen.requireContext(), configuration, MapScreen.EventCallback(screen, screen.mapViewModel))
        }
    }
}
