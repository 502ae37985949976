package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.DataView
import de.talnolor.maps.floorchooser.FloorChooserView

/** The selected floor is checked in the chooser, and kept among the floors shown. */
class SelectionObserver(private val view: FloorChooserView, private val mode: Int) : Observer<DataView?> {
    override fun onChanged(value: DataView?) {
        view.adapter.selectedEntry = value
        view.adapter.updateVisibleEntries()
    }
}
