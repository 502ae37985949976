/*
 * MutableLiveData for live map settings that, when the configuration asks for persistent settings,
 * first writes each non-null value to a preference store and then stores it as usual.
 */
package de.talnolor.map.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.core.LiveMapSettings
import app.core.ProductBitsFormatter
import unnamed.PreferenceStoreFactory

class LiveMapSettingsSaver(private val model: MapViewModel) : MutableLiveData<LiveMapSettings?>() {
    override fun setValue(value: LiveMapSettings?) {
        if (model.mapConfiguration.value?.saveSettingsPersistent == true) {
            val config = model.mapConfiguration.value
            if (value != null && config != null) {
                // Each settings id gets its own store name, so id abc uses livemapsettings_abc.
                val prefs = PreferenceStoreFactory.create(config, "livemapsettings_" + value.id)
                prefs.put("livemapenabled", value.enabled.toString())
                prefs.put("zugposmode", value.trainPositionMode.ordinal.toString())
                prefs.put("networklayer", value.networkLayer.toString())
                // Only enabled products with a non-empty id are written, formatted by
                // ProductBitsFormatter and joined with "|"; the mode above is saved as its enum
                // ordinal, so reordering that enum changes what saved values mean.
                prefs.put("productbits", value.products.filter { it.enabled && !TextUtils.isEmpty(it.id) }.joinToString(
                    separator = "|",
                    transform = ProductBitsFormatter)
                )
            }
        }
        // Runs even when saving was skipped, so observers always get the new value, null included.
        super.setValue(value)
    }
}
