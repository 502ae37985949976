package app.core

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen

/** Asks for the runtime permissions the map needs (e.g. location); the result reaches the open flyout. */
class PermissionRequestHandler(private val screen: MapScreen, private val mode: Int) : Observer<Array<String>> {
    override fun onChanged(value: Array<String>) {
        screen.permissionsRequest?.launch(value)
    }
}
