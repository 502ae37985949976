/*
 * Turns an EventModel into a no-argument function that passes the model's current event to
 * onEvent.
 */
package app.core

import de.talnolor.data.Event

class EventCallbackLambda(
    private val onEvent: (Event) -> Unit,
    private val owner: EventModel
) : () -> Unit {
    override fun invoke() {
        val event = owner.event
        onEvent(event)
    }
}
