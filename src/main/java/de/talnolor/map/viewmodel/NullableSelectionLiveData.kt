/*
 * Ignores values equal to the current one; clearing the selection to null also sets the view
 * model's expandingMap to true before observers are notified.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.MapSelection

class NullableSelectionLiveData(private val model: MapViewModel) : MutableLiveData<MapSelection?>() {
    override fun setValue(value: MapSelection?) {
        if (value != this.value) {
            if (value == null) {
                model.expandingMap.value = true
            }
            super.setValue(value)
        }
    }
}
