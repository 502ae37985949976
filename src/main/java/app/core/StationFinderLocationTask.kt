/*
 * Opens a location search from the station finder when run. Current location is always enabled,
 * the given option is applied, and a null query or title becomes empty text. The search is shown
 * through the finder's navigation with a result handler kept on StationFinder, which is created on
 * first use and reused afterwards.
 */
package app.core

import de.talnolor.android.StationFinder

class StationFinderLocationTask(
    private val stationFinder: StationFinder,
    private val currentLocationOption: Boolean,
    private val defaultQuery: String?,
    private val searchHint: String?,
) : Runnable {

    override fun run() {
        val activity = stationFinder
        val locationSearch = LocationSearchFragment()
        val locationSelectionArgs = LocationSelectionArgs()
        locationSelectionArgs.setCurrentLocationEnabled(true)
        locationSelectionArgs.useCurrentLocation = currentLocationOption
        locationSelectionArgs.query = defaultQuery ?: ""
        locationSearch.putLocationSearchArguments(locationSelectionArgs, "stationFinderLocation", null)
        locationSearch.setTitle(searchHint ?: "")
        val nav = activity.viewNavigation!!
        val result = StationFinder.stationFinderResult ?: StationFinderAction().also {
            StationFinder.stationFinderResult = it
        }
        nav.show(locationSearch, result, 12)
    }
}
