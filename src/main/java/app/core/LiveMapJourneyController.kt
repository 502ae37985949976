package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.sendEvent
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.marker.MapMarker
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.view.BasicMapContent

/**
 * The live map's vehicles: a marker for each journey of the view model, at the position its
 * journey has now, moved on every refresh; the selected journey's marker is highlighted.
 */
class LiveMapJourneyController(
    val context: Context,
    val mapComponent: MapComponent,
    private val mapContent: BasicMapContent,
    val viewModel: MapViewModel,
    private val highlightController: LocationHighlightController,
) {
    /** The markers on the map by journey handle. */
    val journeyMarkers = LinkedHashMap<String, MapMarker>()
    val refreshJob = JobSlot()
    @Volatile
    var suspended = false
        private set

    fun liveMapConfiguration(): LiveMap? = viewModel.mapConfiguration.value?.liveMapConfiguration

    fun setUpObservers(owner: LifecycleOwner) {
        refreshJob.scope = owner.lifecycleScope
        viewModel.matchingJourneys.observe(owner) { updateMarkers() }
        viewModel.selectedJourneyId.observe(owner) { updateMarkers() }
    }

    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
        if (suspended) refreshJob.job?.cancel()
    }

    /** Selects a vehicle: its journey is followed, its route shown and its flyout opened (MapScreen's journeyClickEvent). */
    fun focusJourney(params: NearbyJourneyParams) {
        val journey = params.journey.journey
        viewModel.selectedJourneyId.updateValue(journey.handle?.data)
        viewModel.setFocusedJourney(journey)
        viewModel.journeyClickEvent.sendEvent(params.journey)
    }

    /** Puts each journey's marker at its current position; journeys gone lose their marker. */
    fun updateMarkers() {
        val journeys = if (viewModel.liveMapState.value?.showsLiveMap == true) viewModel.matchingJourneys.value.orEmpty() else emptyMap()
        val now = de.talnolor.utils.DateTimeUtils.currentTimeMillis
        for (handle in journeyMarkers.keys.filter { it !in journeys }) {
            journeyMarkers.remove(handle)
            mapComponent.removeMarkerByKey(handle)
        }
        val selected = viewModel.selectedJourneyId.value
        for ((handle, journey) in journeys) {
            val position = journey.getCurrentPos(now, null, true) ?: continue
            val marker = journeyMarkers[handle]
            if (marker == null) {
                val added = MapMarker(position, journeyParams = NearbyJourneyParams(journey))
                journeyMarkers[handle] = added
                added.highlighted = handle == selected
                mapComponent.putMarker(handle, added)
            } else {
                marker.position = position
                marker.highlighted = handle == selected
                mapComponent.putMarker(handle, marker)
            }
        }
        mapContent.onUpdate()
    }
}
