package app.core

import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen

/** Highlights the marker of a location (null: none) the view model names. */
class MarkerHighlightHandler(private val screen: MapScreen) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        screen.mapLocationHelper.submit(LocationHighlightController.Highlight(location))
    }
}
