/*
 * Renders an events screen with Jetpack Compose. EventsOverview reads the view model's LiveData as
 * Compose state and passes the plain values to EventListContainer. The container draws a Header,
 * then a centred area that shows a spinner or an error text, then the event list. While a
 * remembered expanded flag is true, it also draws the GroupsDropDown overlay on top. The header's
 * filter click and the drop-down's dismiss and select callbacks are all built from that flag, so
 * it is the state shared between the header and the overlay.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.data.request.events.EventGroup
import de.talnolor.style.TalnolorTheme
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.EventResourceProvider
import de.talnolor.utils.StringUtils

/**
 * Each observeAsState call subscribes for as long as this stays in the composition and recomposes
 * on every change. Each value is null until its LiveData emits, so the container takes only
 * nullable inputs. The three callbacks are objects built from the activity, the navigation and the
 * view model, and are created anew on each recomposition.
 */
@Composable
fun EventsOverview(eventViewModel: EventViewModel, eventResourceProvider: EventResourceProvider, activity: ComponentActivity, viewNavigation: ViewNavigation) {
    Surface {
        Box {
            val date = eventViewModel.date.observeAsState()
            val selectedLocation = eventViewModel.selectedLocationLive.observeAsState()
            val events = eventViewModel.events.observeAsState()
            val loading = eventViewModel.loading.observeAsState()
            val error = eventViewModel.combinedError.observeAsState()

            EventListContainer(
                eventResourceProvider,
                date.value,
                selectedLocation.value,
                events.value,
                loading.value,
                error.value,
                EventClickLambda(activity, viewNavigation),
                DateSelectedLambda(eventViewModel, activity),
                EventGroupSelectedLambda(eventViewModel),
            )
        }
    }
}

/**
 * Draws nothing when groups is null, but an empty collection still shows the all-events item. The
 * overlay Box fills the screen, and a tap that no item consumes calls onDismiss. The first item
 * sends null to onGroupSelected and is marked selected when selectedGroup is null.
 */
@Composable
fun GroupsDropDown(provider: EventResourceProvider, groups: Collection<EventGroup>?, selectedGroup: EventGroup?, onDismiss: () -> Unit, onGroupSelected: (EventGroup?) -> Unit) {
    val groupsList: List<EventGroup>? = groups?.toList()
    if (groupsList == null) return

    Box(modifier = Modifier
        .background(TalnolorTheme.colors.overlay)
        .fillMaxSize()
        .clickable (
            onClick = onDismiss
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(TalnolorTheme.colors.primaryDark),
            verticalArrangement = Arrangement.Top,
        ) {
            val allText = stringResource(R.string.haf_all_events)
            GroupsDropDownItem(allText, painterResource(R.drawable.haf_filter_event_other), allText, selectedGroup == null) {
                onGroupSelected.invoke(null)
            }
            Divider(startIndent = TalnolorTheme.dimensions.itemSpacing)
            // Dividers go only between items. For example, with three groups there is one divider
            // after the all-events item and one after each of the first two groups, giving three
            // in all.
            for ((index, group) in groupsList.withIndex()) {
                val drawableResId = provider.getFilterIconResId(group)
                // The selected row is found with equals on EventGroup. A group with a null name
                // shows as an empty label and is announced with an empty name inside the category
                // phrase.
                GroupsDropDownItem(stringResource(R.string.haf_descr_events_category, group.name.orEmpty()), painterResource(drawableResId), group.name.orEmpty(), selectedGroup == group) {
                    onGroupSelected.invoke(group)
                }
                if (index < groupsList.lastIndex) {
                    Divider(startIndent = TalnolorTheme.dimensions.itemSpacing)
                }
            }
        }
    }
}

/**
 * The two semantics modifiers merge the row into one node and then replace its children's
 * semantics. TalkBack therefore hears only description, as a radio button that is on or off
 * according to selected. Both images pass a null description, so they add nothing to what is
 * announced.
 */
@Composable
fun GroupsDropDownItem(description: String, icon: Painter, text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            // accessibility-related
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.RadioButton
                toggleableState = ToggleableState(selected)
            }

            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = TalnolorTheme.dimensions.itemSpacing)
            .defaultMinSize(minHeight = TalnolorTheme.dimensions.minItemHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(icon, contentDescription = null, modifier = Modifier.align(Alignment.CenterVertically))
        Spacer(modifier = Modifier
            .width(TalnolorTheme.dimensions.itemSpacing)
        )
        // weight(1f) lets the text take all the space left over, which keeps the check mark at the
        // end edge whatever the label's length.
        Text(
            text = text,
            color = TalnolorTheme.colors.primaryText,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
        )
        Spacer(modifier = Modifier
            .width(TalnolorTheme.dimensions.itemSpacing)
        )
        // The check mark is drawn only for the selected row.
        if (selected) {
            Image(painterResource(R.drawable.haf_event_check), contentDescription = null, modifier = Modifier
                .align(Alignment.CenterVertically))
        }
    }
}

/**
 * Two clickable rows, the date and the group filter, are drawn in primaryText through
 * LocalContentColor. SpaceBetween puts the date at the start and the filter at the end when both
 * fit on one line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Header(date: String, group: EventGroup?, expanded: Boolean, onFilterClick: () -> Unit, onDateClick: () -> Unit) {
    CompositionLocalProvider(LocalContentColor provides TalnolorTheme.colors.primaryText) {
        // The date and the filter each keep their words on one line; where both don't fit, the filter goes below.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(TalnolorTheme.colors.actionbarBackground),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // The date row's announced text is built from the formatted date string, not from the
            // visible text.
            val adjustmentDescription = stringResource(R.string.haf_descr_events_date, date)
            Row(
                modifier = Modifier
                    // accessibility-related
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics {
                        contentDescription = adjustmentDescription
                    }

                    .clickable(onClick = onDateClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.haf_event_filter_date),
                    contentDescription = null,
                    modifier = Modifier.padding(TalnolorTheme.dimensions.contentPadding)
                )
                HeaderText(Modifier.align(Alignment.CenterVertically), date, maxLines = 1)
            }

            // A null group shows the all-events string, the same label the drop-down uses for its
            // first item.
            val filterName = group?.name ?: stringResource(R.string.haf_all_events)
            val filterDescription = stringResource(R.string.haf_descr_events_filter, filterName)
            Row(
                modifier = Modifier
                    // accessibility-related
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics {
                        contentDescription = filterDescription
                    }

                    .clickable(onClick = onFilterClick),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f, fill = false) lets a long filter name shrink and end in an ellipsis,
                // so the expand icon stays in the row, while a short name is not stretched.
                HeaderText(Modifier.align(Alignment.CenterVertically).weight(1f, fill = false).padding(start = TalnolorTheme.dimensions.contentPadding), filterName, maxLines = 1)
                // The icon only reflects expanded; what a click does is up to onFilterClick.
                Icon(
                    painter = painterResource(if (expanded) R.drawable.haf_ic_events_collapse_inv else R.drawable.haf_ic_events_expand_inv),
                    contentDescription = null,
                    modifier = Modifier.padding(TalnolorTheme.dimensions.contentPadding)
                )
            }
        }
    }
}

/**
 * Single heading-style text. With the default maxLines of Int.MAX_VALUE there is no line limit, so
 * the ellipsis only appears when a caller sets a limit.
 */
@Composable
fun HeaderText(modifier: Modifier = Modifier, text: String, maxLines: Int = Int.MAX_VALUE) {
    Text(
        text,
        modifier = modifier,
        style = TalnolorTheme.typography.heading,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * A null date shows the today string in the header, and the date picker then gets a new
 * MyCalendar() in its place. The header's group is the one whose id equals selectedLocation. It is
 * null if no id matches or the groups have not loaded yet, and the header then shows all events.
 */
@Composable
fun EventListContainer(provider: EventResourceProvider, date: MyCalendar?, selectedLocation: String?, events: List<NewEventDateTriple>?, loading: Boolean?, error: EventsResponse?, onEventClick: (NewEventDateTriple?) -> Unit, onDateSelected: (MyCalendar) -> Unit, onGroupSelected: (EventGroup?) -> Unit) {
    val context = LocalContext.current
    val dateText = if (date == null) null else StringUtils.getNiceDate(context, date)

    val dateLabel = dateText ?: stringResource(R.string.haf_date_today)
    // The groups are observed here so that the header and the drop-down recompose once they load.
    val groups = provider.getGroups().observeAsState().value
    val group = groups?.firstOrNull { it.id == selectedLocation }
    // expanded is kept across recompositions and is handed to the header's toggle, the dismiss
    // callback and the selection handler.
    val expanded = remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
    ) {

        Header(dateLabel, group, expanded.value, ToggleStateLambda(expanded), DatePickerLauncher(context, date ?: MyCalendar(), onDateSelected))

        Box(modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = TalnolorTheme.dimensions.minItemHeight), contentAlignment = Alignment.Center) {

            // A true loading value wins over an error, and a null loading value is treated as not
            // loading.
            if (loading == true) {
                val topMargin = TalnolorTheme.dimensions.contentPadding
                CircularProgressIndicator(modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = topMargin))
            } else if (error != null) {
                // For an enum entry, the !== identity check gives the same result as inequality.
                // Any error code other than RESPONSE_EMPTY is formatted by ErrorMessageFormatter.
                // For RESPONSE_EMPTY, a null or empty group list shows haf_no_event_found, and a
                // non-empty list shows haf_no_event_found_due_to_restrictions.
                val text = if (error.errorCode !== EventsResponse.ErrorCode.RESPONSE_EMPTY) {
                    ErrorMessageFormatter.formatErrorForOutput(context, error).toString()
                } else if (provider.getGroups().value == null || provider.getGroups().value!!.isEmpty()) {
                    context.getString(R.string.haf_no_event_found)
                } else {
                    context.getString(R.string.haf_no_event_found_due_to_restrictions)
                }

                Text(text = text)
            }

            // The list is drawn whether or not a spinner or error text is showing, and it shares
            // the same Box with them.
            if (events != null) {
                GroupList(events, provider, onEventClick)
            }

            // the group drop-down is drawn on top of the list
            if (expanded.value) {
                // The current group is passed in so its row shows the check mark. Dismiss and
                // selection are objects built around expanded, and the selection object also wraps
                // onGroupSelected.
                GroupsDropDown(provider, groups, group, ResetBooleanStateLambda(expanded), EventGroupClickHandler(onGroupSelected, expanded))
            }
        }
    }
}
