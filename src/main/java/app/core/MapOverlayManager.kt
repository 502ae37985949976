package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.layer.MapLayer
import de.talnolor.maps.pojo.BaseHaitiLayer

/**
 * Joins the tile layers its sources want shown (and the layers the user switched on, [activeLayers],
 * among the mobility map's layers) into the map's layers: a new layer is handed to show, one no
 * longer wanted to hide. A layer's keys changing replaces it.
 */
class MapOverlayManager(
    private val configuration: MapConfiguration,
    private val zoomLevel: LiveData<Float>,
    private val selection: LiveData<LocationSelection?>,
    private val activeLayers: Set<String>,
) {
    private val sources = ArrayList<MapOverlaySource>()
    private val shown = HashMap<String, Pair<Set<String>, MapLayer>>()

    fun addSource(source: MapOverlaySource) {
        sources.add(source)
    }

    fun bind(context: Context, owner: LifecycleOwner, show: (MapLayer) -> Unit, hide: (MapLayer) -> Unit) {
        val update = { _: Any? -> update(context, show, hide) }
        for (source in sources) source.overlays.observe(owner, update)
        zoomLevel.observe(owner, update)
        selection.observe(owner, update)
    }

    private fun wanted(): Map<String, Pair<Set<String>, BaseHaitiLayer>> {
        val layers = LinkedHashMap<String, Pair<Set<String>, BaseHaitiLayer>>()
        for (source in sources) {
            source.overlays.value?.forEach { (id, entry) ->
                val old = layers[id]
                layers[id] = if (old == null) entry else Pair(old.first + entry.first, old.second)
            }
        }
        val zoom = zoomLevel.value ?: 0f
        configuration.mobilityMapConfiguration?.quickSelection?.forEach { group ->
            group.quickSelectionItem.mapNotNull { it.haitiRef }
                .filter { it.id in activeLayers && it.id !in layers && (it.maxZoomlevel ?: Int.MAX_VALUE) > zoom }
                .forEach { layers[it.id] = Pair(setOf(it.id), it) }
        }
        return layers
    }

    private fun update(context: Context, show: (MapLayer) -> Unit, hide: (MapLayer) -> Unit) {
        val next = wanted()
        for (id in shown.keys.toList()) {
            val keys = next[id]?.first
            if (keys == null || keys != shown[id]?.first) {
                shown.remove(id)?.let { hide(it.second) }
            }
        }
        for ((id, entry) in next) {
            if (id in shown) continue
            val layer = MapLayer(context, entry.second).apply { setLayerIds(entry.first) }
            shown[id] = Pair(entry.first, layer)
            show(layer)
        }
    }
}
