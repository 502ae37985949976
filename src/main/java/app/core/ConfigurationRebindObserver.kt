package app.core

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.data.MapConfiguration

/** A retained map screen view whose configuration came late: kept, and the map bound with it. */
class ConfigurationRebindObserver(private val screen: MapScreen) : (MapConfiguration) -> Unit {
    private var done = false

    override fun invoke(configuration: MapConfiguration) {
        if (done) return
        done = true
        screen.configuration = configuration
        screen.bindMapFragment(configuration)
    }
}
