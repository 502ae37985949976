/*
 * On each observed location, builds a station board request with a new MyCalendar and passes its
 * inter-app URL to ConnectionRequestHandler.openPlannerLink for this screen.
 */
package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.InterappUtils

/** Opens the departures of a station of the map, from now. */
class NearbyEventHandler(private val screen: MapScreen, private val mode: Int) : Observer<Location> {
    override fun onChanged(value: Location) {
        val request = StationBoardRequest(value, MyCalendar(), true)
        ConnectionRequestHandler.openPlannerLink(screen, InterappUtils.createInterAppUrlFromRequestParams(screen.requireContext(), request))
    }
}
