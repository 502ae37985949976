package app.core

import de.talnolor.app.AppPrefs
import de.talnolor.data.Location
import de.talnolor.positioning.LocationRequestHandler
import de.talnolor.utils.ResetTimeUtils

/**
 * Helps with handling selected position for a station table.
 */
class StationTableLocationProxy(
    val screen: MenuActionFragment,
    viewNavigation: StackNavigator,
    private val getRequestParams: () -> StationBoardRequest?,
    private val setRequestParams: (StationBoardRequest) -> Unit
) : LocationCallback3 {
    var locationPositioner: LocationRequestHandler? = null
    var positioningListener: LocationCallback3? = null

    private val viewNavigation: TalnolorViewNavigation = viewNavigation

    override fun onLocationSelected(location: Location?, requestCode: Int) {
        // Without current request parameters nothing is updated or opened.
        val updateRequest = getRequestParams() ?: return
        // For code 10000, no location, a type 1 location or GPS access opens the board directly;
        // otherwise the location is verified first.
        if (requestCode == 10000 && (location == null || location.type == 1 || AppSettings.settings.hasGpsAccess())) {
            // A new start that differs from the old one clears the chosen destinations, unless the
            // setting is off (default on).
            if (AppSettings.settings.getBoolean(
                    "RESET_STATIONTABLE_DIRECTION_IF_NEW_START",
                    true
                ) && location != null && location != updateRequest.startLocation
            ) {
                updateRequest.possibleDestinations = arrayOf()
            }
            updateRequest.startLocation = location
            updateRequest.setRequestDate(ResetTimeUtils.newResetTime(updateRequest.requestDate), false)
            openStationTableScreen(
                viewNavigation,
                updateRequest,
                true,
                AppPrefs.getInstance().isOfflineMode,
                true
            )
        } else if ((requestCode == 10000 || requestCode == 500) && location != null) {
            // The verified location comes back with request code 600, which is handled in the last
            // branch.
            LocationVerifyFragment.show(
                viewNavigation,
                location,
                LocationResultTarget("StationTableLocationProxyNearbyLocation", 600),
                2,
                requestCode != 10000
            )
        } else {
            // Every code that reaches this branch ends by handing the request to setRequestParams.
            if (requestCode == 600) {
                if (AppSettings.settings.getBoolean(
                        "RESET_STATIONTABLE_DIRECTION_IF_NEW_START",
                        true
                    ) &&
                    location != null && location != updateRequest.startLocation
                ) {
                    updateRequest.possibleDestinations = arrayOf()
                }
                updateRequest.startLocation = location
                updateRequest.setRequestDate(ResetTimeUtils.newResetTime(updateRequest.requestDate), false)

                // For type 98 locations, the last known position is requested at once when
                // REQUEST_RESOLVE_CURRENT_POS_INSTANTLY is on.
                if (location != null && location.type == 98 &&
                    AppSettings.settings.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)
                ) {
                    // Cancel any earlier request so only the newest one reports back.
                    locationPositioner?.cancelPendingRequest()

                    // Results go to positioningListener if set, else to this proxy, under the same
                    // request code.
                    val positioner = LocationRequestHandler(
                        screen.requireContext(),
                        positioningListener ?: this,
                        requestCode
                    )
                    locationPositioner = positioner
                    positioner.requestLastLocation()
                }
            }

            // A null location clears the destinations instead of keeping the old ones.
            if (requestCode == 700) {
                if (location != null) {
                    updateRequest.possibleDestinations = arrayOf(location)
                } else {
                    updateRequest.possibleDestinations = arrayOf()
                }
            }

            // The listener is used for one request only and is cleared after any result here.
            positioningListener = null

            setRequestParams.invoke(updateRequest)
        }
    }
}
