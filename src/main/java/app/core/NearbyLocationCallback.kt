package app.core

import de.talnolor.data.history.HistoryUtils
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService

/**
 * Feeds the [HistoryFlyout]'s nearby section: the favourite requests that start within its range of the
 * last known position, nearest first, at most its limit. Without a position the section stays empty.
 */
class NearbyLocationCallback(private val flyout: HistoryFlyout) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        flyout.nearbyList.postValue(
            HistoryUtils.getNearbyFavorites(positioning, flyout.nearbyRange, flyout.historyLimit).map { HistoryItemHistoryViewModel(it) }
        )
    }
}
