/*
 * Reads isQrCodeEnabled from a map configuration as a singleton function object.
 */
package de.talnolor.map.viewmodel

import de.talnolor.maps.data.MapConfiguration

object QrCodeEnabledGetter : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean = configuration.isQrCodeEnabled
}
