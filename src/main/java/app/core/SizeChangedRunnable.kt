package app.core

import de.talnolor.maps.floorchooser.FloorChooserView

/** The chooser's new height decides how many floors fit. */
class SizeChangedRunnable(private val view: FloorChooserView, private val height: Int, private val mode: Int) : Runnable {
    override fun run() {
        view.adapter.totalHeight = height
        view.adapter.updateVisibleEntries()
    }
}
