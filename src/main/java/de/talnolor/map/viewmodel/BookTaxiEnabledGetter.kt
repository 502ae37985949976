/*
 * Reads isBookTaxiEnabled from a map configuration as a singleton function object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

object BookTaxiEnabledGetter : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.isBookTaxiEnabled
}
