package app.core

import androidx.lifecycle.Observer
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.component.ZoomPositionBuilder

/** Moves the map's camera as the view model asks. */
class ZoomRequestHandler(private val screen: MapScreen, private val mode: Int) : Observer<ZoomPositionBuilder> {
    override fun onChanged(value: ZoomPositionBuilder) {
        screen.mapComponent.zoom(value)
    }
}
