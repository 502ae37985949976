package app.core

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import de.talnolor.data.Event
import de.talnolor.style.TalnolorTheme
import de.talnolor.utils.EventResourceProvider
import de.talnolor.utils.StringUtils

/** An entry of the event list: one event, shown under the header of its day. */
typealias NewEventDateTriple = Event

/** The event overview of the events screen, over the activity's event view model. */
@Composable
fun EventListContent(screen: EventOverviewFragment) {
    val activity = screen.requireActivity()
    EventsOverview(
        ViewModelProvider(activity)[EventViewModel::class.java],
        screen.eventResourceProvider,
        activity,
        FragmentNavigation.getViewNavigation(screen)
    )
}

/** The given events as a list (e.g. in a map flyout); a tap on one hands it to [onEventClick]. */
fun EventListContent(events: List<Event>, onEventClick: (Event) -> Unit): @Composable () -> Unit = {
    GroupList(events, EventResourceProvider(LocalContext.current)) { event -> event?.let(onEventClick) }
}

/**
 * The events in their order, each day's events under a header with the day; a tap on an event
 * hands it to [onEventClick].
 */
@Composable
fun GroupList(events: List<NewEventDateTriple>, provider: EventResourceProvider, onEventClick: (NewEventDateTriple?) -> Unit) {
    val context = LocalContext.current
    // each event's row (the event and a divider under it) is the event list item
    val rows = remember(events, provider, onEventClick) {
        EventListItemContent(events.map { EventModel(it) }, provider) { onEventClick(it.event) }
    }
    LazyColumn {
        itemsIndexed(events) { index, event ->
            val day = StringUtils.getNiceDate(context, event.dateTime)
            if (index == 0 || StringUtils.getNiceDate(context, events[index - 1].dateTime) != day) {
                HeaderText(Modifier.padding(TalnolorTheme.dimensions.contentPadding), day)
            }
            rows.invoke(this, index)
        }
    }
}
