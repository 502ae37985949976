/*
 * Fills the map's location flyout with up to three buttons chosen by a bit mask. Each button sends
 * an event on the map view model: a connection request for a start or destination, or a
 * nearby-departures request.
 */
package app.core

import android.app.Activity
import android.widget.LinearLayout
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.sendEvent
import de.talnolor.maps.component.MapComponent

/**
 * The short location flyout: the location's name and the buttons of [buttonMask] (1: trip from
 * here, 2: trip to here, 4: departures); a mask of 0 shows all three.
 */
class SimpleLocationFlyoutProvider(
    activity: Activity,
    private val navigation: FragmentNavigation,
    location: Location,
    private val viewModel: MapViewModel,
    private val mapComponent: MapComponent,
    private val buttonMask: Int,
) : LocationFlyoutProvider(activity, location) {

    /**
     * Bits combine: mask 5 (1 + 4) shows the start and departures buttons, while mask 0 shows
     * every button the location allows.
     */
    private fun shows(bit: Int) = buttonMask == 0 || buttonMask and bit != 0

    override fun addContent(layout: LinearLayout) {
        if (shows(1)) addButton(layout, context.getString(R.string.haf_map_flyout_as_start)) {
            // The Boolean is true for the start button and false for the destination button.
            viewModel.connectionRequestEvent.sendEvent(Pair(location, true))
        }
        if (shows(2)) addButton(layout, context.getString(R.string.haf_map_flyout_as_destination)) {
            viewModel.connectionRequestEvent.sendEvent(Pair(location, false))
        }
        // Even with bit 4 set, departures are offered only for stations.
        if (shows(4) && location.type == Location.TYP_STATION) addButton(layout, context.getString(R.string.haf_map_flyout_departures)) {
            viewModel.nearbyEvent.sendEvent(location)
        }
    }
}
