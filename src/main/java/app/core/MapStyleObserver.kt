package app.core

import de.talnolor.map.screen.MapScreen

/** A new map style (the name of a map mode) switches the map to that mode. */
class MapStyleObserver(private val screen: MapScreen) : (String?) -> Unit {
    override fun invoke(style: String?) {
        style ?: return
        screen.mapViewModel.getMapModes().firstOrNull { it.id == style }?.let { screen.mapComponent.setMapMode(it) }
    }
}
