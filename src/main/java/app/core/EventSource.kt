package app.core

import de.talnolor.data.Event
import de.talnolor.data.Location

/**
 * The events an events map shows: those of a request, only the given group's when one is given.
 * Shown on the map as an [EventsResult], at their locations.
 */
class EventSource(result: EventsResult, group: String?) : EventsResult {
    override val events: List<Event> = result.events.filter { group == null || it.groupId == group }

    override var location: String? = group

    /** The events at a location of the map. */
    fun findEvents(location: Location): List<Event> = events.filter {
        it.location == location || (location.geoPoint != null && it.location.geoPoint == location.geoPoint)
    }
}
