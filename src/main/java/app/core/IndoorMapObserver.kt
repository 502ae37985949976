package app.core

import android.view.View
import de.talnolor.map.screen.MapScreen

/** The floor chooser shows while the map shows an indoor map. */
class IndoorMapObserver(private val screen: MapScreen) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        screen.floorChooser?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
