/*
 * Merges the zoom level and the quick-selection state into one LiveData map, keyed by overlay id,
 * that holds each overlay's key set and its layer. Either source emitting reruns compute, which
 * reads the current values of both.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.BaseHaitiLayer

/**
 * The tile layers of the mobility map's quick selection: an enabled item's layer shows while the
 * zoom is below the layer's maximum zoom level; items of one layer add their keys to it.
 */
class MobilityMapOverlaySource(
    private val configuration: MapConfiguration,
    private val zoomLevel: LiveData<Float>,
    private val state: LiveData<MobilityMapState?>,
) : MapOverlaySource {
    override val overlays: LiveData<Map<String, Pair<Set<String>, BaseHaitiLayer>>> =
        MediatorLiveData<Map<String, Pair<Set<String>, BaseHaitiLayer>>>().apply {
            addSource(zoomLevel) { value = compute() }
            addSource(state) { value = compute() }
        }

    private fun compute(): Map<String, Pair<Set<String>, BaseHaitiLayer>> {
        val mobilityMap = configuration.mobilityMapConfiguration
        val current = state.value
        val zoom = zoomLevel.value
        // If any input is missing, the result is an empty map, so no overlays show until zoom and
        // state have both emitted.
        if (mobilityMap == null || !mobilityMap.enabled || current == null || zoom == null) return emptyMap()
        val layers = LinkedHashMap<String, Pair<HashSet<String>, BaseHaitiLayer>>()
        // A group passes if its button modifies settings or it is enabled, but each item must
        // still pass isItemEnabled.
        for (group in current.featureGroups.filter { it.buttonModifiesSettings || it.enabled }) {
            for (item in group.quickSelectionItem) {
                val haitiRef = item.haitiRef ?: continue
                if (!group.isItemEnabled(item)) continue
                // A missing maxZoomlevel counts as Int.MAX_VALUE, so that layer shows at every
                // zoom; with maxZoomlevel 15 the layer shows at zoom 14.9 and hides at 15.0.
                if ((haitiRef.maxZoomlevel ?: Int.MAX_VALUE).toFloat() <= zoom) continue
                // The first item for an id supplies the layer, and later items only add keys;
                // LinkedHashMap keeps first-seen order.
                val entry = layers.getOrPut(haitiRef.id) { Pair(HashSet(), haitiRef) }
                item.layerRef?.haitiKey?.let { entry.first.add(it) }
            }
        }
        return layers
    }
}
