package app.core

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.AppUtils

/** The last known position: the verify screen's list shows distances from it. */
class LastPositionCallback(private val fragment: LocationVerifyFragment) : LocationService.LastLocationCallback {
    override fun set(positioning: GeoPositioning?) {
        if (positioning == null) return
        AppUtils.runOnUiThread {
            fragment.adapter?.run {
                geoPositioning = positioning
                notifyDataSetChanged()
            }
        }
    }
}
