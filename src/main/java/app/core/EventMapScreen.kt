/*
 * Extends the map screen to show events. Launch arguments use an "events" state when that map is
 * available and "default" otherwise. An extra overlay provider looks up the events at a tapped
 * location from the first EventSource data object. It shows them in a Compose view, and clicking
 * an event launches its details with this screen's navigation.
 */
package app.core

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import de.talnolor.data.Event
import de.talnolor.data.Location
import de.talnolor.map.screen.MapScreen
import de.talnolor.style.TalnolorTheme

class EventMapScreen : MapScreen() {

    companion object {
        /** Argument: the map was opened from the event list, which its list action goes back to. */
        const val ENTRY_POINT = "de.talnolor.events.ARG_ENTRY_POINT"
    }

    class EventScreenArguments {
        companion object {
            fun createArguments(
                activity: ComponentActivity,
                isDetail: Boolean
            ): Bundle {
                // Falls back to "default" when MapScreenAvailability reports no "events" map for
                // this activity.
                val state = if (MapScreenAvailability.isAvailable(activity, "events")) {
                    "events"
                } else {
                    "default"
                }
                // Passes the chosen state, a details or overview mode picked by isDetail, and 14.
                return MapScreen.ScreenArguments.buildArgsWithDefaults(
                    state,
                    if (isDetail) "event_details" else "event_overview",
                    14
                )
            }
        }
    }

    override fun createOverlays(): List<LocationContentProvider> {

        return buildList {
            // The parent's overlays come first, then the event provider.
            addAll(super.createOverlays())

            add(object :
                LocationContentProvider {
                override fun getDescription(location: Location): String? {
                    return null
                }

                override fun getExpandedContent(location: Location): ViewCallbacks? {

                    //finds the first overlay that provides events
                    val overlay = mapViewModel.mapDataObjects.value.filter {
                        // Only the first EventSource is queried, and when there is none the result
                        // is null.
                        it.data is EventSource
                    }.map { it.data as EventSource }.firstOrNull()

                    //stores a list of events
                    val eventList = overlay?.findEvents(location)

                    //if there are any list items in the eventList our new content view will appear
                    return if(eventList.isNullOrEmpty()) {
                        // No source or no events means no expanded view.
                        null
                    } else {
                        EventExpandedContent(eventList)
                    }
                }
            })
        }
    }

    //our custom view
    inner class EventExpandedContent(events: List<Event>) : ViewCallbacks(
        ComposeView(requireContext()).apply {
            /**
             * Disposes the composition when the view tree's lifecycle is destroyed.
             */
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            //fills the custom view with content
            setContent {
                TalnolorTheme {
                    // The trailing () invokes the returned composable at once.
                    EventExpandedContentLambda(events = events) { event ->
                        EventDetailsFragment.EventDetailsLauncher
                            .launch(requireActivity(), FragmentNavigation.provideTalnolorViewNavigation(this@EventMapScreen), event)
                    }()
                }
            }
        }
    ) {
        override fun getTag(): String {
            return "event"
        }
    }


}
