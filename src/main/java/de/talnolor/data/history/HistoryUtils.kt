/*
 * Helpers over the history: finding favorite connection requests that start near a position, and
 * recording that an item was used.
 */
package de.talnolor.data.history

import app.core.LocationHistory
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.GeoUtils

object HistoryUtils {
    @JvmStatic
    fun getNearbyFavorites(geoPositioning: GeoPositioning?, maxDistanceInMeters: Int, limit: Int): List<NearbyFavoriteItem> {
        // No position gives an empty list; otherwise favorites whose start point lies within the
        // distance are sorted nearest first and cut to limit.
        if (geoPositioning == null) {
            return emptyList()
        }
        return History.getConnectionRequestHistory().items
            .filter { it.isFavorite && it.data.startLocation?.geoPoint != null && GeoUtils.distance(it.data.startLocation?.geoPoint!!, geoPositioning.point) <= maxDistanceInMeters }
            .map { NearbyFavoriteItem(it) }
            .sortedWith { o1, o2 ->
                GeoUtils.distance(o1.data.startLocation?.geoPoint!!, geoPositioning.point) -
                    GeoUtils.distance(o2.data.startLocation?.geoPoint!!, geoPositioning.point)
            }
            .take(limit)
    }

    /** A picked history item is stored again as just used. */
    @JvmStatic
    fun onItemUsed(item: HistoryItem<*>) {
        LocationHistory.markUsed(item)
    }
}
