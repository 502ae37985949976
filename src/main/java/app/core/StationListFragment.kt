package app.core

import android.content.Context
import de.talnolor.utils.getLocation
import de.talnolor.utils.putLocation

/**
 * The stations near a location (ARG_LOCATION_KEY, the current position for type 98) as a tab: the verify list of
 * stations around it; the station picked goes out under ARG_REQUEST_KEY.
 */
class StationListFragment : LocationVerifyFragment() {
    override fun onAttach(context: Context) {
        arguments?.let { args ->
            if (!args.containsKey("LocationSearch.LocationResult")) {
                args.putSerializable("LocationSearch.LocationResult", LocationResultTarget(args.getString("ARG_REQUEST_KEY").orEmpty(), 600))
                args.getLocation("ARG_LOCATION_KEY")?.let { args.putLocation("LocationVerify.Location", it) }
                args.putInt("LocationVerify.LocatingType", 2)
            }
        }
        super.onAttach(context)
    }

    /** Searches the stations around the location again. */
    inner class ListRefresher { fun refresh() = startNearbySearch() }

    @JvmField
    val listRefresher = ListRefresher()
}
