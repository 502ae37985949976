/*
 * Turns location choices for a station table into updates of its request, which is read and
 * written through the two supplied functions. Choices arrive through onLocationResult,
 * selectLocation or onLocationSelected and are routed by request code. Code 10000 opens the table
 * directly or sends the place to verification, and 500 goes to verification. Code 600 sets the
 * start and may begin resolving the current position, and 700 sets the single destination.
 * locationPositioner keeps at most one pending positioning request, because the earlier one is
 * cancelled before a new one is created.
 */
package app.core

import de.talnolor.android.R
import de.talnolor.app.AppPrefs
import de.talnolor.data.Location
import de.talnolor.positioning.LocationRequestHandler
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ResetTimeUtils

/**
 * Helps with handling selected position for a station table.
 */
class StationTableLocationProxy(
    val screen: MenuActionFragment,
    viewNavigation: StackNavigator,
    private val getRequestParams: () -> StationBoardRequest?,
    private val setRequestParams: (StationBoardRequest) -> Unit
) : LocationCallback3, LocationListener {
    var locationPositioner: LocationRequestHandler? = null
    /**
     * When set, this replaces the proxy as receiver of a resolved current position; every update
     * stored through setRequestParams clears it.
     */
    var positioningListener: LocationCallback3? = null

    private val viewNavigation: TalnolorViewNavigation = viewNavigation

    override fun onLocationResult(location: Location?, requestId: Int): Unit = onLocationSelected(location, requestId)

    fun selectLocation(location: Location?, requestCode: Int) = onLocationSelected(location, requestCode)

    /** Opens the location search for the station; the choice comes back under [requestKey]. */
    fun openLocationSearch(requestKey: String) {
        val fragment = LocationSearchFragment()
        val title = screen.requireContext().getString(R.string.haf_hint_station)
        val args = LocationSelectionArgs()
        val start = getRequestParams()?.startLocation
        // A current-position start is not prefilled by name. A null start also leaves the name
        // null.
        if (start?.type != Location.TYP_CURRENT_POS) {
            args.name = start?.name
        }
        args.title = title
        args.currentPositionAllowed = AppSettings.instance.isCurrentPositionMode()
        // Request code 600 is the code that onLocationSelected handles as a new start location.
        fragment.putLocationSearchArguments(args, requestKey, 600)
        fragment.setTitle(title)
        viewNavigation.navigateTo(fragment, 7)
    }

    /** Finds the device's position and hands it to [callback] (code 500: the stations nearby are offered). */
    fun getNearbyLocations(callback: LocationListener) {
        // Cancelling first means only the newest positioning request reports back.
        locationPositioner?.cancelPendingRequest()
        locationPositioner = LocationRequestHandler(screen.requireContext(), PositionCallback(callback), 500).apply {
            requestLastLocation()
        }
    }

    /** Hands the current position to [callback] as the station (code 600); it is resolved when it is set. */
    fun getCurrentPosition(callback: LocationListener) {
        // The placeholder current position is passed straight back; no positioning is started
        // here.
        callback.onLocationResult(LocationUtils.createCurrentPosition(screen.requireContext()), 600)
    }

    /** The found position goes on to the nearby button's callback. */
    class PositionCallback(private val callback: LocationListener) : LocationCallback3 {
        override fun onLocationSelected(location: Location?, requestCode: Int) = callback.onLocationResult(location, requestCode)
    }

    override fun onLocationSelected(location: Location?, requestCode: Int) {
        val updateRequest = getRequestParams() ?: return
        // With code 10000 the table opens at once for a null location, a station, or when GPS
        // access is granted. Other non-null places fall through to verification.
        if (requestCode == 10000 && (location == null || location.type == Location.TYP_STATION || AppSettings.settings.hasGpsAccess())) {
            // Destinations are cleared only when the start really changes, so reselecting the same
            // start keeps the chosen direction. The setting defaults to true.
            if (AppSettings.settings.getBoolean(
                    "RESET_STATIONTABLE_DIRECTION_IF_NEW_START",
                    true
                ) && location != null && location != updateRequest.startLocation
            ) {
                updateRequest.possibleDestinations = arrayOf()
            }
            updateRequest.startLocation = location
            // The request time is reset from its previous value before the table opens.
            updateRequest.setRequestDate(ResetTimeUtils.newResetTime(updateRequest.requestDate), false)
            openStationTableScreen(
                viewNavigation,
                updateRequest,
                true,
                AppPrefs.getInstance().isOfflineMode,
                true
            )
        } else if ((requestCode == 10000 || requestCode == 500) && location != null) {
            // Non-null places from code 10000 or 500 are shown for verification with a result
            // target under code 600. The last flag is true only for 500.
            LocationVerifyFragment.show(
                viewNavigation,
                location,
                LocationResultTarget("StationTableLocationProxyNearbyLocation", 600),
                2,
                requestCode != 10000
            )
        } else {
            // Code 600 sets the start as the direct path does, but stores the request instead of
            // opening a screen.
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

                // A current-position start is resolved right away when the setting allows. Results
                // go to positioningListener if set, otherwise to this proxy, under the same code
                // 600.
                if (location != null && location.type == Location.TYP_CURRENT_POS &&
                    AppSettings.settings.getBoolean("REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)
                ) {
                    locationPositioner?.cancelPendingRequest()

                    val positioner = LocationRequestHandler(
                        screen.requireContext(),
                        positioningListener ?: this,
                        requestCode
                    )
                    locationPositioner = positioner
                    positioner.requestLastLocation()
                }
            }

            // Code 700 replaces the destinations with the chosen place, or clears them when the
            // place is null.
            if (requestCode == 700) {
                if (location != null) {
                    updateRequest.possibleDestinations = arrayOf(location)
                } else {
                    updateRequest.possibleDestinations = arrayOf()
                }
            }

            // Every code that is not sent to the table or to verification ends here: the listener
            // override is dropped and the changed request is handed back.
            positioningListener = null

            setRequestParams.invoke(updateRequest)
        }
    }
}
