package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.component.MapComponent

/** Draws the markers of [markerState] (the selected location) on the map while [owner] lives; the marker of the last state is removed first. */
class LocationMarkerRenderer(
    context: Context,
    viewModel: MapViewModel,
    markerState: LiveData<List<LocationParams>>,
    private val mapComponent: MapComponent,
    owner: LifecycleOwner,
) {
    private val drawn = ArrayList<LocationParams>()

    init {
        markerState.observe(owner) { markers ->
            drawn.forEach { mapComponent.removeMarker(it) }
            drawn.clear()
            for (params in markers.orEmpty()) {
                if (mapComponent.addMarker(params) != null) drawn.add(params)
            }
        }
    }
}
