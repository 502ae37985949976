package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.DataView
import de.talnolor.maps.floorchooser.FloorChooserView

/** The floors of the indoor map go into the chooser. */
class ItemsObserver(private val view: FloorChooserView) : Observer<List<DataView>> {
    override fun onChanged(value: List<DataView>) {
        view.items.clear()
        view.items.addAll(value)
        view.adapter.entries = ArrayList(value)
        view.adapter.updateVisibleEntries()
    }
}
