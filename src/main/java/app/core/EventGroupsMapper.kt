package app.core

import de.talnolor.data.request.events.EventGroup
import de.talnolor.data.request.events.EventGroupConfiguration

/** The groups of an event group configuration. */
class EventGroupsMapper : (EventGroupConfiguration) -> Collection<EventGroup> {
    override fun invoke(configuration: EventGroupConfiguration): Collection<EventGroup> = configuration.eventGroups
}
