package app.core

import de.talnolor.data.Location
import de.talnolor.data.history.FilteredHistoryRepository
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * Accepts location history items by kind: stations only if [restrictToStations], and quick-access
 * items (those with a quick-access time) and the other items as asked.
 */
class LocationFilter(
    private val restrictToStations: Boolean,
    private val withQuickAccessItems: Boolean,
    private val withRegularAccessItems: Boolean,
) : FilteredHistoryRepository.Filter<SmartLocation> {
    override fun isAccepted(item: HistoryItem<SmartLocation>): Boolean {
        val location = item.data.location
        if (restrictToStations && location.type != Location.TYP_STATION) return false
        return if (item.data.quickAccessTimestamp != null) withQuickAccessItems else withRegularAccessItems
    }
}
