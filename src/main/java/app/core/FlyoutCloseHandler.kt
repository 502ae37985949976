package app.core

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen

/** Closes the open flyout when the view model asks. */
class FlyoutCloseHandler(private val screen: MapScreen) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        screen.mapViewModel.showFlyout(null)
        screen.flyout?.close(false)
    }
}
