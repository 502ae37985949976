/*
 * Reads isCurrentPositionEnabled from a map configuration as a stateless singleton function
 * object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

object CurrentPositionEnabledGetter : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.isCurrentPositionEnabled
}
