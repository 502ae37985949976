package de.talnolor.data.history

import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.GeoUtils

object HistoryUtils {
    @JvmStatic
    fun getNearbyFavorites(geoPositioning: GeoPositioning?, maxDistanceInMeters: Int, limit: Int): List<NearbyFavoriteItem> {
        if (geoPositioning == null) {
            return emptyList()
        }
        return History.getConnectionRequestHistory().items
            .filter { it.isFavorite && it.data.location.getGeoPoint() != null && GeoUtils.distance(it.data.location.getGeoPoint()!!, geoPositioning.point) <= maxDistanceInMeters }
            .map { NearbyFavoriteItem(it) }
            .sortedWith { o1, o2 ->
                GeoUtils.distance(o1.data.location.getGeoPoint()!!, geoPositioning.point) -
                    GeoUtils.distance(o2.data.location.getGeoPoint()!!, geoPositioning.point)
            }
            .take(limit)
    }
}
