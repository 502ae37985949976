package app.core

import android.view.View
import de.talnolor.maps.floorchooser.FloorChooserEntryAdapter

/** A click on the chooser's "more" row. */
class MoreClickListener(private val listener: FloorChooserEntryAdapter.MoreListener?, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (listener as? ChooserMoreListener)?.onMore()
    }
}
