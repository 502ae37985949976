/*
 * Returns true only when MainConfig hides the action bar for this configuration's name and
 * USE_NAVIGATION_DRAWER, which defaults to true, reads true.
 */
package de.talnolor.map.viewmodel

import de.talnolor.app.MainConfig
import de.talnolor.maps.data.MapConfiguration

object NavigationDrawerEnabledGetter : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean =
        MainConfig.instance.isMapScreenHideActionbar(configuration.getName()) && MainConfig.instance.getBoolean("USE_NAVIGATION_DRAWER", true)
}
