package de.talnolor.data.request.events

/** A group of events (a kind, e.g. concerts) with its name and icon, from the journey planner's server info. */
class EventGroup {
    var id: String? = null
    var name: String? = null
    var icon: String? = null

    override fun equals(other: Any?) = other is EventGroup && other.id == id && other.name == name && other.icon == icon

    override fun hashCode() = listOf(id, name, icon).hashCode()
}
