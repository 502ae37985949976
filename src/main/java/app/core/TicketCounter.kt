package app.core

import kotlin.time.Duration

/**
 * A text counting the time since (UP) or until (DOWN) the ticket's state began or ends; each
 * schema's text is used from its start on, until the next schema's start.
 */
data class TicketCounter(
    val direction: Direction,
    val schemata: List<Schema>,
    val style: TextStyle,
) : ContentElement {
    enum class Direction { UP, DOWN }

    data class Schema(val text: String, val start: Duration)
}
