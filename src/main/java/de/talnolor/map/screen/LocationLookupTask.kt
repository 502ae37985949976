package de.talnolor.map.screen

import app.core.lookupLocation
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Looks up what is at a point of the map (the journey planner's location at those coordinates)
 * and shows its flyout; a failed lookup keeps the coordinate flyout already shown. The long click
 * that started it is over when it ends.
 */
class LocationLookupTask(
    private val screen: MapScreen,
    private val geoPoint: GeoPoint,
    private val snapToLocation: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val context = screen.requireContext()
            val coordinate = Location(
                name = StringUtils.formatCoordinates(context, geoPoint) ?: "",
                type = Location.TYP_COORDINATE,
                geoPoint = geoPoint,
            )
            val found = lookupLocation(coordinate, context).getOrNull() ?: return
            screen.showLocationFlyout(found, null, true) { }
        } finally {
            screen.longClickPending = false
        }
    }
}
