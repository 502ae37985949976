/*
 * Refreshes a SmartLocation by passing its main location and each preferred station through a
 * LocationRevitalizer, and collects those same locations into a shared map for the reverse step.
 */
package de.talnolor.data.history

import de.talnolor.data.Location
import de.talnolor.utils.LocationRevitalizer
import de.talnolor.utils.Revitalizer

class SmartLocationRevitalizer : Revitalizer<SmartLocation> {

    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(smartLocation: SmartLocation, locations: Map<String, Location>, keepNames: Boolean): SmartLocation? {
        var changed = false
        val newLocation = locationRevitalizer.applyRevitalizedLocations(smartLocation.location, locations, keepNames)
        // A main location that cannot be revitalized drops the whole smart location.
        if (newLocation == null) return null
        // Identity comparison: a revitalizer returning the same instance counts as unchanged.
        if (newLocation !== smartLocation.location) changed = true

        val newPreferredStations = ArrayList<Location>().apply {
            for (station in smartLocation.preferredStations) {
                val newStation = locationRevitalizer.applyRevitalizedLocations(station, locations, keepNames)
                if (newStation !== station) changed = true
                // Stations that come back null are left out, and since null differs from the old
                // instance this also counts as a change.
                if (newStation != null) add(newStation)
            }
        }
        // The original instance is returned untouched when no location changed.
        return if (changed) smartLocation.copy(location = newLocation, preferredStations = newPreferredStations) else smartLocation
    }

    override fun extractLocations(smartLocation: SmartLocation, locations: MutableMap<String, Location>) {
        locationRevitalizer.extractLocations(smartLocation.location, locations)
        for (station in smartLocation.preferredStations) {
            locationRevitalizer.extractLocations(station, locations)
        }
    }

}
