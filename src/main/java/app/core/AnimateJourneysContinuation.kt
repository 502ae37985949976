/*
 * Syncs the map's journey markers with a new id-to-journey map, then frames the camera. It splits
 * ids into removed, kept and new sets against the current markers and handles each set in turn.
 * New markers are added on the main thread. It then zooms to the holder's points, cancels the
 * passed scope and refreshes.
 */
package app.core

import de.talnolor.data.GeoPoint
import de.talnolor.data.MatchingJourney
import de.talnolor.maps.NearbyJourneyParams
import de.talnolor.maps.component.ZoomPositionBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun AnimateLiveJourneysTask.animateJourneys(
    scope: CoroutineScope,
    journeys: Map<String, MatchingJourney>,
) {
    val currentJourneys = markers
    // The three id sets are computed once from the markers at entry, so markers added later in
    // this call are not reclassified.
    val removedIds = currentJourneys.keys - journeys.keys
    val updatedIds = currentJourneys.keys intersect journeys.keys
    val addedIds = journeys.keys - currentJourneys.keys

    // Throws a cancellation exception if the scope was already cancelled, so a stale run stops
    // before each stage starts.
    scope.ensureActive()
    removedIds.forEach { id ->
        val marker = currentJourneys[id] ?: return@forEach
        updateMarker(marker, id)
    }
    scope.ensureActive()
    updatedIds.forEach { id ->
        val marker = currentJourneys[id] ?: return@forEach
        val journey = journeys[id]
        updateJourney(marker, journey)
    }
    scope.ensureActive()
    addedIds.forEach { id ->
        val jnyPair = journeys[id] ?: return@forEach
        val con = jnyPair.journey
        val handle = con?.handle
        con ?: return@forEach
        handle?.data ?: return@forEach
        val product = iconFactory().findProduct(con = con)
            ?.takeIf { it.enabled }
            ?: return@forEach
        val iconData = iconFactory().createIcon(product, jnyPair, holder()?.hasFirst() ?: false)
        val params = NearbyJourneyParams(
            jnyPair,
            iconData.resId,
            iconData.bitmap,
            0,
            journeyParamsFactory.value.create(jnyPair, holder()?.hasFirst() ?: false, settings),
            iconData.color,
            product,
        )
        // add new pin
        withContext(Dispatchers.Main) {
            // Only marker creation runs on the main dispatcher; building the icon and params above
            // stays in the caller's context.
            addMarker(params, jnyPair)
        }
    }
    // zoom to the bounds of the holder's map data points together with its own points
    scope.ensureActive()
    holder()?.let { holder ->
        val points = mutableListOf<GeoPoint>()
        if (holder.hasFirst()) {
            holder.firstRef?.get()?.let { data ->
                points.addAll(MapDataHolder.pointsOf(data))
            }
        }
        if (holder.hasSecond()) {
            holder.secondRef?.get()?.let { data ->
                points.addAll(MapDataHolder.pointsOf(data))
            }
        }
        // Zooms only when the first and second data gave at least two points and the holder has
        // points of its own; one point from each reference qualifies, a single point does not.
        if (points.size >= 2 && holder.points.isNotEmpty()) {
            points.addAll(holder.points)
            val position = ZoomPositionBuilder()
                .setBoundsValue(*points.toTypedArray())
            mapController.setZoomPosition(position)
        }
    }
    // Cancels the passed scope's context once all stages are done, so later ensureActive checks in
    // that scope throw; refresh still runs afterwards.
    scope.coroutineContext.cancel()
    refresh()
}
