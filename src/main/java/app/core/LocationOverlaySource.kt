/*
 * Turns the map view model's location selection into a list of at most one marker, and answers the
 * overlay-source interface with an empty layer map.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.BaseHaitiLayer

/**
 * The selected location of the map: its marker ([markerState], drawn by [LocationMarkerRenderer])
 * and no tile layers of its own.
 */
class LocationOverlaySource(private val viewModel: MapViewModel, private val configuration: MapConfiguration) : MapOverlaySource {
    /**
     * No selection, or one without a geo point, gives an empty list. Given params are used as they
     * stand. Otherwise the marker is FAVORITE only when showFavorites and the selection's
     * highlight are both true.
     */
    val markerState: LiveData<List<LocationParams>> = viewModel.locationSelection.map { selection ->
        if (selection == null || selection.location.geoPoint == null) emptyList()
        else listOf(
            selection.params ?: LocationParams(
                location = selection.location,
                type = if (configuration.showFavorites && selection.highlight) LocationParamsType.FAVORITE else LocationParamsType.NORMAL,
                selected = true,
            )
        )
    }

    /**
     * Starts as an empty map, and nothing in this class sets another.
     */
    override val overlays: LiveData<Map<String, Pair<Set<String>, BaseHaitiLayer>>> = MutableLiveData(emptyMap())
}
