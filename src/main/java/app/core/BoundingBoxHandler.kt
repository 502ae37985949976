package app.core

import androidx.lifecycle.Observer
import de.talnolor.data.GeoRect
import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.component.ZoomPositionBuilder

/** Zooms the map to show a whole area (e.g. the configuration's bounding box). */
class BoundingBoxHandler(private val screen: MapScreen, private val mode: Int) : Observer<GeoRect> {
    override fun onChanged(value: GeoRect) {
        screen.mapComponent.zoom(ZoomPositionBuilder().setBoundsValue(value.lowerLeft, value.upperRight).setIsAnimated(true))
    }
}
