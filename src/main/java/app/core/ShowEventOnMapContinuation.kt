/*
 * Awaits adding the location to the map, and only a non-null result is zoomed to, with the event's
 * location selected.
 */
package app.core

import de.talnolor.data.Event
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel

suspend fun showEventOnMap(model: MapViewModel, location: Location, event: Event) {
    val data = model.addToMapAsync(location).await()
    if (data != null) {
        model.zoom(data, false)
        model.select(event.location, true)
    }
}
