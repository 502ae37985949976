package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.data.MapConfiguration

/** The first configuration of a new map screen view: kept, and the screen's sources and observers set up with it. */
class InitialConfigurationObserver(private val screen: MapScreen) : (MapConfiguration) -> Unit {
    private var done = false

    override fun invoke(configuration: MapConfiguration) {
        if (done) return
        done = true
        screen.configuration = configuration
        screen.setUpObservers(configuration)
    }
}
