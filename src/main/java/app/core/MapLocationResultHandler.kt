package app.core

import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

/** A location searched from the map is selected on it and the map zooms to it; no location changes nothing. */
class MapLocationResultHandler(private val viewModel: MapViewModel) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location ?: return
        viewModel.select(location, zoomToLocation = true)
    }
}
