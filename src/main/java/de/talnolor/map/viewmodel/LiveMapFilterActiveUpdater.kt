/*
 * Recomputes the flag on each MapDataHolder from the view model's current configuration; a null
 * configuration or live map part gives false.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.core.MapDataHolder

class LiveMapFilterActiveUpdater(
    private val liveData: MediatorLiveData<Boolean>,
    private val model: MapViewModel
) : (MapDataHolder) -> Unit {
    override fun invoke(mapData: MapDataHolder) {
        liveData.value = model.mapConfiguration.value?.liveMapConfiguration?.run {
            // With both filters on, a selected connection or journey still makes it true.
            livemapButton && (!connectionFilter || !journeyFilter || mapData.connection != null || mapData.journey != null)
        } ?: false
    }
}
