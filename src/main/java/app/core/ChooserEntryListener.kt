package app.core

import de.talnolor.data.DataView
import de.talnolor.maps.floorchooser.FloorChooserEntryAdapter
import de.talnolor.maps.floorchooser.FloorChooserView

/** A floor chosen in the chooser: it becomes the chooser's selected floor and its listeners are told. */
class ChooserEntryListener(private val view: FloorChooserView) : FloorChooserEntryAdapter.EntryListener {
    fun onEntrySelected(entry: DataView) {
        view.viewModel?.selectedFloor?.value = entry
        for (listener in view.listeners) listener.onFloorSelected(entry)
    }
}
