package app.core

import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.home.view.HomeModuleNearbyPoiView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter

/**
 * Hands the points of interest found near the device to the nearby POI module (its list, while it is not
 * suspended), or the hint that there are none, or the search's error.
 */
class ChannelLocationListener(private val view: HomeModuleNearbyPoiView) : LocationRequestListener {
    override fun onLocationsFound(locs: List<Location>) {
        view.locations = locs
        AppUtils.runOnUiThread {
            if (view.updatesEnabled) view.poiMap.setData(locs, view.clickListener)
            if (locs.isEmpty()) showError(view.context.getString(R.string.haf_home_module_poinearby_none)) else view.showLoadingState(false, false)
        }
    }

    override fun onError(error: EventsResponse) {
        AppUtils.runOnUiThread { showError(ErrorMessageFormatter.formatErrorForOutput(view.context, error)) }
    }

    private fun showError(message: CharSequence) {
        view.findViewById<TextView>(R.id.home_module_error_text)?.text = message
        view.showLoadingState(false, true)
    }
}
