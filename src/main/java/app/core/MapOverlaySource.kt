package app.core

import androidx.lifecycle.LiveData
import de.talnolor.maps.pojo.BaseHaitiLayer

/** Tile layers a part of the map screen wants shown: layer id to the layer and the keys shown of it. */
interface MapOverlaySource {
    val overlays: LiveData<Map<String, Pair<Set<String>, BaseHaitiLayer>>>
}
