/*
 * Pushes whether the live map button shows: the button flag must be on and the two filters must
 * not both be set; no live map configuration gives false.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MediatorLiveData
import de.talnolor.maps.data.MapConfiguration

class LiveMapButtonStateUpdater(private val liveData: MediatorLiveData<Boolean>) :
    (MapConfiguration) -> Unit {
    override fun invoke(configuration: MapConfiguration) {
        liveData.value =
            configuration.liveMapConfiguration?.run {
                livemapButton && (!connectionFilter || !journeyFilter)
            } ?: false
    }
}
