package app.core

import android.content.Context
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.layer.MapLayer
import de.talnolor.maps.pojo.MapMode

/** The tile layers a custom map mode lays over the map, on the map component they were added to. */
class MapModeOverlays(context: Context, val mapMode: MapMode, val mapComponent: MapComponent) {
    val layers: List<MapLayer> = mapMode.layers.map { MapLayer(context, it) }
}
