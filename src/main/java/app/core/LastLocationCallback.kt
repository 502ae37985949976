package app.core

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.AppUtils

/**
 * The last known position, while the location search waits for a fresh one: the list shows the
 * distance and direction from it.
 */
class LastLocationCallback(
    private val fragment: LocationSearchFragment,
    @Suppress("UNUSED_PARAMETER") service: LocationService
) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        val point = positioning?.point ?: return
        fragment.resultAdapter?.let { AppUtils.runOnUiThread(AddPointRunnable(it, point)) }
    }
}
