/*
 * Forwards map location callbacks to a LocationListener and tags each one with a level: selection
 * gets 200, removal gets 100, and a move gets 300 plus the caller's priority.
 */
package de.talnolor.map.viewmodel

import de.talnolor.data.Location
import app.core.LocationListener

internal class LocationSetterAdapter(
    private val stationSetter: LocationListener
) : MapViewModel.MapLocationListener {
    private val NORMAL_LEVEL = 100
    private val HIGH_LEVEL = 200
    private val TOP_LEVEL = 300

    override fun onLocationSelected(loc: Location) {
        stationSetter.onLocationReceived(loc, HIGH_LEVEL)
    }

    override fun onLocationRemoved(loc: Location) {
        stationSetter.onLocationReceived(loc, NORMAL_LEVEL)
    }

    override fun onLocationMoved(loc: Location, priority: Int) {
        // For example, a move with priority 5 reaches the listener at level 305.
        stationSetter.onLocationReceived(loc, TOP_LEVEL + priority)
    }
}
