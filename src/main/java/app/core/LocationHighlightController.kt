package app.core

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent

/**
 * Highlights a location's marker on the map (the location of an open detailed flyout, or a live
 * map vehicle's stop); a new highlight replaces the last one. Highlighting is on while the map
 * configuration shows favourites or the live map.
 */
class LocationHighlightController(private val viewModel: MapViewModel, private val mapComponent: MapComponent) {

    class Highlight(val location: Location?)

    class State {
        var highlight: Highlight? = null
        /** True while a highlight may be shown (the map is ready). */
        var isActive = true
    }

    val state = State()

    val isEnabled: Boolean
        get() = viewModel.mapConfiguration.value?.let { it.showFavorites || it.liveMapConfiguration != null } ?: false

    @Synchronized
    fun submit(highlight: Highlight) {
        val old = state.highlight?.location
        state.highlight = highlight
        for (marker in mapComponent.markers.values) {
            val location = marker.params?.location ?: continue
            if (location == old || location == highlight.location) {
                marker.highlighted = location == highlight.location
            }
        }
    }
}
