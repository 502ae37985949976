/*
 * Posts on the UI thread whether the crosshair is visible and the settings screen is configured;
 * null values count as false.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MediatorLiveData

class SettingsEnabledUpdater(
    val data: MediatorLiveData<Boolean>,
    val model: MapViewModel
) : () -> Unit {
    override fun invoke() {
        data.postValueOnUiThread(model.crosshairVisible.value == true && model.mapConfiguration.value?.isSettingsScreenEnabled == true)
    }
}
