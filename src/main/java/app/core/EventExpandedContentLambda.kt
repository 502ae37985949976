/*
 * When invoked in composition, draws the given events, with their click handler, as list content
 * inside a Material Surface.
 */
package app.core

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import de.talnolor.data.Event

class EventExpandedContentLambda(
    private val events: List<Event>,
    private val onEventClick: (Event) -> Unit
) {

    @Composable
    operator fun invoke() {
        Surface {
            EventListContent(events, onEventClick)()
        }
    }
}
