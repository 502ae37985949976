package app.core

import de.talnolor.data.Event

/** The events of a request, and the location (name) they were filtered by. */
interface EventsResult {
    val events: List<Event>
    var location: String?
}
