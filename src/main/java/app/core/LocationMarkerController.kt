package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams

/**
 * Keeps the location markers of the view model's map data (connections, journeys, events,
 * locations) on the map: markers new in the map data go to [onAdd], those gone to [onRemove], and
 * a marker whose location stays but whose look changed to [onUpdate].
 */
class LocationMarkerController(
    private val context: Context,
    private val viewModel: MapViewModel,
    private val onAdd: (LocationParams) -> Unit,
    private val onRemove: (LocationParams) -> Unit,
    private val onUpdate: (LocationParams) -> Unit,
) {
    private val shown = LinkedHashSet<LocationParams>()

    fun bind(owner: LifecycleOwner) {
        viewModel.mapContent.observe(owner) { content ->
            val next = LinkedHashSet(content.mapData.flatMap { it.locations })
            for (old in shown.filter { it !in next }) {
                shown.remove(old)
                val replacement = next.firstOrNull { it.location == old.location && it !in shown }
                if (replacement != null) {
                    shown.add(replacement)
                    onUpdate(replacement)
                } else {
                    onRemove(old)
                }
            }
            for (params in next.filter { it !in shown }) {
                shown.add(params)
                onAdd(params)
            }
        }
    }
}
