/*
 * Adds a map marker for a nearby journey, but only while the live map is active and the map
 * fragment is attached. The marker takes the lowest free z-index slot, and it is stored in markers
 * under the journey handle's data when both are non-null.
 */
package app.core

import de.talnolor.data.MatchingJourney
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.marker.MapMarker

suspend fun AnimateLiveJourneysTask.addMarker(params: NearbyJourneyParams, nearbyJourney: MatchingJourney) {
    if (!LiveMapState.isActive(mapMode(), zoomLevel(), settings())) {
        return
    }
    val isAdded: Boolean = mapComponent.mapFragment.isAdded
    if (isAdded) {
        val addMarker: MapMarker = mapComponent.addMarker(params)
        // The first freed slot is reused, and with none free i equals the size so a slot is
        // appended. For example, slot 3 gives 3/256 + 2503 = 2503.01171875.
        var i = zIndexSlots.indexOf(false)
        if (i < 0) {
            i = zIndexSlots.size
        }
        setMarkerProperties(-1, nearbyJourney, null, addMarker)
        // each marker occupies its own z-index slot above the base level
        addMarker.setZIndex(i * 0.00390625f + 2503.0f)
        if (i == zIndexSlots.size) {
            zIndexSlots.add(true)
        } else {
            zIndexSlots[i] = true
        }
        val handle = nearbyJourney.journey.handle
        if (handle != null) {
            val data = handle.data
            if (data != null) {
                markers[data] = addMarker
            }
        }
    }
}
