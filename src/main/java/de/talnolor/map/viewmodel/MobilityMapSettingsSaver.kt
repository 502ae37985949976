/*
 * MutableLiveData for mobility map state that, when the configuration asks for persistent
 * settings, writes the feature list, group states, mode and walk-circle flag to one preference
 * store before storing the value.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.MobilityMapState
import unnamed.PreferenceStoreFactory

class MobilityMapSettingsSaver(private val model: MapViewModel) : MutableLiveData<MobilityMapState?>() {
    override fun setValue(value: MobilityMapState?) {
        if (model.mapConfiguration.value?.saveSettingsPersistent == true) {
            val config = model.mapConfiguration.value
            if (value != null) {
                val prefs = PreferenceStoreFactory.create(config, "mobilitymapsettings")
                value.run {
                    // Each quick selection item becomes id#enabled, taking its layer ref id or
                    // else its settings ref id; items with neither are dropped, so enabled layer
                    // bus gives bus#true.
                    featureGroups.flatMap { it.quickSelectionItem }.mapNotNull {
                        val id = it.layerRef?.id ?: it.settingsRef?.id
                        if (id == null) null else "$id#${it.isEnabled}"
                    }
                        .joinToString(",")
                        .also { prefs.put("featurelist", it) }
                    // Group flags are saved in group order, so reading them back depends on that
                    // same order.
                    featureGroups.map { it.enabled }.joinToString(",")
                        .also { prefs.put("group_state", it) }
                    currentMode.id.also { prefs.put("currentmode", it) }
                    walkCirclesEnabled.also { prefs.put("walk_circles_enabled", it.toString()) }
                }
            }
        }
        // Always runs, so a null value still reaches observers without being saved.
        super.setValue(value)
    }
}
