package app.core

import androidx.appcompat.app.AlertDialog
import de.talnolor.maps.floorchooser.FloorChooserEntryAdapter
import de.talnolor.maps.floorchooser.FloorChooserView

/** "More" in a chooser with more floors than fit: all floors in a list to choose from. */
class ChooserMoreListener(private val view: FloorChooserView) : FloorChooserEntryAdapter.MoreListener {
    fun onMore() {
        val entries = view.adapter.entries
        AlertDialog.Builder(view.context)
            .setItems(entries.map { it.name }.toTypedArray()) { dialog, which ->
                ChooserEntryListener(view).onEntrySelected(entries[which])
                dialog.dismiss()
            }
            .show()
    }
}
