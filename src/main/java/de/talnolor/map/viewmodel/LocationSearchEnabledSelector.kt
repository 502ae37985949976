/*
 * Reads the location-search flag off a map configuration, as a plain function object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

object LocationSearchEnabledSelector : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean =
        configuration.isLocationSearchEnabled
}
