package app.core

import android.view.View
import de.talnolor.data.DataView
import de.talnolor.maps.floorchooser.FloorChooserEntryAdapter

/** A click on a floor of the chooser. */
class EntryClickListener(private val listener: FloorChooserEntryAdapter.EntryListener?, private val entry: DataView) : View.OnClickListener {
    override fun onClick(v: View) {
        (listener as? ChooserEntryListener)?.onEntrySelected(entry)
    }
}
