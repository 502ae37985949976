package de.talnolor.data.request.events

/** The event groups the app knows (event_groups.json). */
class EventGroupConfiguration {
    var eventGroups: List<EventGroup> = emptyList()

    /** The same list, under the name the server info processing sets it by. */
    var groups: List<EventGroup>
        get() = eventGroups
        set(value) {
            eventGroups = value
        }
}
