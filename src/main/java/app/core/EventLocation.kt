package app.core

import de.talnolor.data.Event
import de.talnolor.data.GeoPoint

/** Where an event takes place on the map: the position of its location, if it has one. */
class EventLocation(val event: Event) {
    val point: GeoPoint?
        get() = event.location.geoPoint
}
