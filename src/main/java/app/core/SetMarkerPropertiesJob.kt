/*
 * Applies a live journey's heading, position, selection, visibility and extra-info level to its
 * map marker. Selection, context and map state are read from an AnimateLiveJourneysTask. Invoking
 * it returns null when there is no live map state or no zoom level.
 */
package app.core

import de.talnolor.data.GeoPoint
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.marker.MapMarker

class SetMarkerPropertiesJob(
    private val heading: Int,
    private val journey: MatchingJourney,
    private val position: GeoPoint?,
    private val marker: MapMarker,
    private val manager: AnimateLiveJourneysTask
) {
    operator fun invoke(): Unit? {
        // A heading of -1 or below falls back to the journey's own heading, so -1 uses
        // journey.heading while 90 is used as given.
        val angle = heading.takeIf { it > -1 } ?: journey.heading
        val rotation = HeadingConverter.toDegrees(angle)
        position?.let { marker.position = it }
        marker.rotation = rotation - 45f
        marker.setSelected(manager.isSelected(journey.journey.handle?.data), manager.context)
        // The marker shows when the expanding flag is exactly false. When the flag is true or
        // null, only the selected journey's marker shows.
        marker.isVisible = manager.mapViewModel.expandingFlagCopy.value == false || manager.isSelected(journey.journey.handle?.data)
        // Nothing below zoom 10 is drawn, so infos stays 0, but the value is still applied to
        // clear any earlier extra infos.
        return manager.liveMapState()?.let { helper ->
            manager.mapViewModel.zoomLevelCopy.value?.toInt()?.let { zoomLevel ->
                // 1 when the live map is activated, plus 2 when realtime hints are drawn; 0 below zoom level 10
                var infos = 0
                if (zoomLevel >= 10) {
                    val activated = if (helper.activationState == LiveMapState.ActivationState.Activated) 1 else 0
                    infos = if (helper.liveMap?.drawRealtimeHint == true) activated + 2 else activated
                }
                marker.setAdditionalInfosBelowVisible(infos, manager.context)
            }
        }
    }
}
