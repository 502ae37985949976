/*
 * Returns the map configuration for the view model's config name, building it from the application
 * context, defaults, stored settings and overrides the first time that name is asked for.
 */
package de.talnolor.map.viewmodel

import android.app.Application
import android.content.Context
import de.talnolor.maps.data.MapConfiguration
import app.core.MapConfigurationImpl
import app.core.MapScreenAvailability

class MapConfigurationLoader(private val model: MapViewModel) {
    fun load(): MapConfiguration {
        val context: Context = model.getApplication<Application>().applicationContext
        val configName = model.configName
        // Configurations are created once per name and cached
        return MapScreenAvailability.configurations.getOrPut(configName) {
                MapConfigurationImpl(
                    context,
                    configName,
                    MapScreenAvailability.defaults,
                    MapScreenAvailability.loadSettings(context),
                    MapScreenAvailability.loadOverrides(context)
                )
            }
    }
}
