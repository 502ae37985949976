/*
 * Opens an event map screen from the event details fragment and tracks both the button press and
 * the screen. The map uses the "events" screen type when it is available for the context, else
 * "default", with "event_details" and 14 as the remaining default arguments.
 */
package app.core

import de.talnolor.android.R
import de.talnolor.map.screen.MapScreen
import de.talnolor.tracking.Webbug

class EventDetailsMapAction(private val owner: EventDetailsFragment) : () -> Unit {
    override fun invoke() {
        Webbug.trackEvent("events-detailmap-pressed");
        val context = owner.requireContext()
        val mapScreen = EventMapScreen()
        val mapScreenType = if (MapScreenAvailability.isAvailable(context, "events")) "events" else "default"
        mapScreen.arguments = MapScreen.ScreenArguments.buildArgsWithDefaults(mapScreenType, "event_details", 14)
        mapScreen.setTitle(R.string.haf_title_event_details_map)

        ScreenNavigator.from(owner).navigate(mapScreen, 7)

        Webbug.trackScreen(owner.requireActivity(), "events-detailmap")
    }
}
