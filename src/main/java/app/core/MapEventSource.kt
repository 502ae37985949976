package app.core

import de.talnolor.data.Event
import de.talnolor.data.Location

/**
 * The events an events map shows: those of a request, only the given group's when one is given.
 * Shown on the map as an [EventsResult], at their locations.
 */
class MapEventSource(result: EventsResult, group: String?) : EventsResult, EventSource {
    override val events: List<Event> = result.events.filter { group == null || it.groupId == group }

    override var location: String? = group

    /** The events at a location of the map. */
    override fun findEvents(location: Location): List<Event> = events.filter {
        it.location == location || (location.geoPoint != null && it.location.geoPoint == location.geoPoint)
    }

    override fun setQuery(query: String?) {
        location = query
    }

    /** The map keeps no recent events. */
    override fun getRecentEvents(): ArrayList<Any?> = ArrayList()

    /** The map keeps no favourite events. */
    override fun getFavorites(): ArrayList<Any?> = ArrayList()
}
