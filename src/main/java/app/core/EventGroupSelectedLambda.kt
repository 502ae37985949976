/*
 * Handles a chosen event group by tracking it and storing its id, or null, as the selected
 * location.
 */
package app.core

import de.talnolor.data.request.events.EventGroup
import de.talnolor.tracking.Webbug

class EventGroupSelectedLambda (private val viewModel: EventViewModel): Function1<EventGroup?, Unit> {
    override fun invoke(group: EventGroup?) {
        Webbug.trackEvent("events-category-selected")
        val location = group?.id
        viewModel.selectedLocation.setValue(location)
        // Setting the same result object again notifies observers of the new location; nothing
        // happens when no result exists.
        viewModel.eventResult.getValue()?.let {
            it.location = location
            viewModel.eventResult.setValue(it)
        }
    }
}
