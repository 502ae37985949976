/*
 * Renders one row of a lazy list of events. The event at the given index is shown full-width, a
 * click passes that event to the callback, and a divider follows each row.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.talnolor.utils.EventResourceProvider

class EventListItemContent(
    val items: List<EventModel>,
    val eventResources: EventResourceProvider,
    val onItemClick: (EventModel) -> Unit
) : ComposeItemContent<LazyItemScope> {
    @Composable
    override fun invoke(lazyListScope: LazyItemScope, index: Int) {
        // Throws if the index is outside items.
        val event = items[index]
        EventView(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onItemClick(event) }),
            eventResourceProvider = eventResources,
            eventModel = event,
        )
        Divider()
    }
}
