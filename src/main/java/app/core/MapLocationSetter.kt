package app.core

import de.talnolor.data.Location

/**
 * Locations selected on the planner's map (level 200 and above; 100 is a removal) fill the next
 * empty input of the request, start first.
 */
class MapLocationSetter(private val screen: MapPlannerFragment) : LocationListener {
    override fun onLocationResult(location: Location?, requestId: Int) {
        if (location != null && requestId >= 200) screen.selectOnMap(location)
    }
}
