/*
 * Reads the trip-search flag off a map configuration, as a plain function object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

object TripSearchEnabledSelector : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean =
        configuration.isTripSearchEnabled
}
