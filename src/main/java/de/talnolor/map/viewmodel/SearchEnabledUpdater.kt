/*
 * Posts true on the UI thread when location search is configured, or when the crosshair is visible
 * and the camera is locked; null values count as false.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MediatorLiveData

class SearchEnabledUpdater(
    val data: MediatorLiveData<Boolean>,
    val model: MapViewModel
) : () -> Unit {
    override fun invoke() {
        data.postValueOnUiThread(model.mapConfiguration.value?.isLocationSearchEnabled == true ||
                (model.crosshairVisible.value == true && model.cameraLocked.value == true))
    }
}
