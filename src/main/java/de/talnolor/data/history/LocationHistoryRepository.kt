/*
 * Keeps a persisted history of locations in which lookups and inserts match an incoming location
 * by type and name, and by distance when names repeat or the type is a point of interest, instead
 * of by plain key. An insert therefore replaces the matched entry even when its key differs.
 */
package de.talnolor.data.history

import de.talnolor.data.Location
import de.talnolor.tracking.Webbug
import de.talnolor.utils.GeoUtils
import app.core.LocationFilter

class LocationHistoryRepository : PersistedHistoryRepository<SmartLocation>(SmartLocationHistoryStore()) {
    override fun insertItem(item: HistoryItem<SmartLocation>) = replaceItem(matchLocation(item.data.location), item)

    override fun getItem(data: SmartLocation?) = data?.let { matchLocation(it.location) }

    override fun getKey(data: SmartLocation) = data.location.getHistoryKey()

    /**
     * Only favorable locations whose mainMast is null are stored; put, replaceItem and addItems
     * all reject the rest.
     */
    override fun isAccepted(data: SmartLocation) = data.location.run { isFavorable && mainMast == null }

    fun makeSmartLocation(location: Location): SmartLocation {
        val adjustedLocation = location.getMainMastOrThis()
        return (matchLocation(adjustedLocation)?.data
            ?.copy(location = adjustedLocation)) ?: SmartLocation(adjustedLocation)
    }

    override fun markAsFavorite(data: SmartLocation?, favorite: Boolean): Boolean {
        // The event is sent only when the base class stored the item and its favorite flag
        // actually changed; an update that only changes data returns false and sends nothing.
        if (!super.markAsFavorite(data, favorite)) return false
        Webbug.trackEvent(if (favorite) "favorite-location-marked" else "favorite-location-unmarked")
        return true
    }

    fun matchLocation(location: Location): HistoryItem<SmartLocation>? {
        val matches = items.filter { it.data.location.type == location.type && it.data.location.name == location.name }
        // With at most one candidate of a non-POI type, the name alone decides; a point of
        // interest or a repeated name needs coordinates. Example: candidates 30 and 120 away give
        // the one at 30, and if the nearest is 60 away nothing matches.
        if (matches.size <= 1 && location.type != Location.TYP_POI) {
            return matches.firstOrNull()
        }
        val geoPoint = location.geoPoint ?: return null

        // Pick the nearest candidate; items without coordinates count as 50 m away and never match
        return matches
            .map { item -> item to (item.data.location.geoPoint?.let { GeoUtils.distance(it, geoPoint) } ?: 50) }
            .minByOrNull { (_, d) -> d }
            ?.takeIf { (_, d) -> d < 50 }
            ?.first
    }

    /**
     * get a sorted [HistoryRepository] filtered for [Location]
     */
    @JvmOverloads
    fun sortedAndFiltered(
        restrictToStations: Boolean = false,
        withQuickAccessItems: Boolean = true,
        withRegularAccessItems: Boolean = true,
    ): HistoryRepository<SmartLocation> =
        FilteredHistoryRepository(
            this,
            LocationFilter(
                restrictToStations,
                withQuickAccessItems,
                withRegularAccessItems,
            ),
            LocationHistoryComparator,
        )

    /**
     * Items with a quick-access timestamp sort first, oldest timestamp first, while missing ones
     * count as Long.MAX_VALUE and follow; any tie, including two missing timestamps, falls back to
     * HistoryItemComparator.
     */
    object LocationHistoryComparator : Comparator<HistoryItem<SmartLocation>> {
        override fun compare(
            o1: HistoryItem<SmartLocation>,
            o2: HistoryItem<SmartLocation>,
        ): Int =
            (o1.data.quickAccessTimestamp ?: Long.MAX_VALUE)
                .compareTo(o2.data.quickAccessTimestamp ?: Long.MAX_VALUE).takeIf { it != 0 }
                ?: HistoryItemComparator<SmartLocation>().compare(o1, o2)
    }
}
