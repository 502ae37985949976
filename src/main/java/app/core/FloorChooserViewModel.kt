package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.talnolor.data.DataView

/** The floors of an indoor map shown in the floor chooser, and the floor chosen. */
class FloorChooserViewModel : ViewModel() {
    @JvmField val floors = MutableLiveData<List<DataView>>(emptyList())
    @JvmField val selectedFloor = MutableLiveData<DataView?>()
}
