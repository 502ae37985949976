/*
 * Opens the screen an inter-app Uri names by its host, using the navigation stack of
 * DeepLinkHandler. isCompactMode maps the host to an index, parses the query parameters once and
 * dispatches to a handler for the map, connection search, departure board, train search, menu,
 * ticket or address screens. It returns true only when a screen was opened. The navigation
 * argument must be non-null, since the constructor unwraps it with !!.
 */
package app.core

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import de.talnolor.android.DeepLinkHandler
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.app.menu.navigationactions.TrainSearch
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

/**
 * Opens the screen that an inter-app link names by its host.
 */
class InterAppParser(activity: ComponentActivity, navigation: TalnolorViewNavigation?, uri: Uri) :
    DeepLinkHandler(activity, navigation!!, uri) {

    /**
     * The parameter key under which journey products are read.
     */
    override fun getProductsKey(): String {
        return "journeyProducts"
    }

    override fun isCompactMode(): Boolean {
        var i: Int
        val host: String? = uri.host
        val params = parseQueryParams(uri)
        try {
            // An unknown or null host leaves -1, which no branch matches, so the method returns
            // false.
            i = -1
            when (host) {
                "map" -> i = 0
                "query" -> i = 1
                "stboard" -> i = 2
                "trainsearch" -> i = 3
                "menu" -> i = 4
                "eos" -> i = 5
                "addresses" -> i = 6
            }
            when (i) {
                0 -> {
                    return handleLocationRequest(params)
                }

                1 -> {
                    var method = params.get("method")
                    // A missing method or "request" opens the connection search with no preset
                    // values; "recon" and "storageRecon" go to the recon handler.
                    if (method != null && "request" != method) {
                        if ("recon" == method || "storageRecon" == method) {
                            return handleReconRequest(params, method)
                        }
                        // Any other method opens the departure board
                        showDepartureBoard(params)
                        return true
                    } else {
                        openConnectionSearch(params, null, null, null)
                        return true
                    }
                }

                // Hosts "stboard" and "trainsearch" share one branch and split on the index.
                2, 3 -> if (i == 3) {
                    openTrainSearch(params)
                    return true
                } else {
                    showDepartureBoard(params)
                    return true
                }

                4 -> {
                    // The "site" value is tried first as an action tag, then as an action key.
                    val action = NavigationActionProvider.getActionByTag(params.get("site"))
                        ?: NavigationActionProvider.getActionByKey(params.get("site"))

                    // Null, or the action that is already current, falls through to return false.
                    if (action != null && action != navigationStack.currentAction) {
                        action.execute(activity)
                        return true
                    }
                }

                // The "screen" parameter chooses the ticket screen, and its result becomes the
                // return value.
                5 -> return showTicketScreen(params.get("screen"))

                6 -> {
                    // The address screen opens only when the setting is on or an "openid_login"
                    // action exists.
                    if (AppSettings.instance.isMyAddressesEnabled() || NavigationActionProvider.getActionByTag("openid_login") != null) {
                        // With no current action, the main action is navigated to first, so the
                        // address fragment has an action under it.
                        if (navigationStack.currentAction == null) {
                            navigationStack.navigateTo(BaseNavigationActivity.getMainAction())
                        }

                        navigationStack.showFragment(MyAddressesFragment(), 7)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and ends in false, the same as an unknown host.
            Log.e("InterAppParser", "Error while parsing Uri", e)
        }
        return false
    }

    fun openTrainSearch(params: Map<String, String?>) {
        // A missing "input" key gives an empty string, while a key present without a value gives
        // null.
        val input = if (params.containsKey("input")) params.get("input") else ""
        val stationName = params.get("station")
        val location: Location?
        if (stationName != null) {
            val stationLocation = Location(stationName, 1)
            // Same station, marked to be refined
            location = Location(
                stationLocation.name, stationLocation.type, stationLocation.geoPoint, stationLocation.altitude,
                stationLocation.stationNumber, stationLocation.provider, stationLocation.distance,
                stationLocation.remoteId, true, stationLocation.icon, stationLocation.iconResource,
                stationLocation.productMask, stationLocation.wasCurrentPosition, stationLocation.accuracyInMeters,
                stationLocation.infotexts, stationLocation.interAppUrl, stationLocation.websiteURL,
                stationLocation.dataGrids, stationLocation.messages, stationLocation.mainMast,
                stationLocation.isMapSelectable, stationLocation.tariff, stationLocation.extCont,
                stationLocation.description, stationLocation.contentStyle, stationLocation.mapDisplayMode,
                stationLocation.mapMarkerContentStyleTemplateId, stationLocation.isFavorable,
                stationLocation.hasDetails, stationLocation.products, stationLocation.childLocations,
                stationLocation.floorInfo, null
            )
        } else {
            location = null
        }
        val request = TrainSearchRequest()
        request.input = input
        request.station = location
        // Without a date from the parameters, the request uses the current MyCalendar; the default
        // date and time flags are set only when "date" or "time" are absent.
        val data = createCalendarFromParams(params)
        request.setDateTime(data ?: MyCalendar(), false)
        request.useDefaultDate = !params.containsKey("date")
        request.useDefaultTime = !params.containsKey("time")
        // Only the exact value "1" applies the UIC filter from the settings.
        if ("1" == params.get("countryFilter")) {
            request.uicFilter = AppSettings.instance.getString("TRAINSEARCH_UIC_FILTER")
        }
        val fragment = TrainSearchFragment()
        val bundle = Bundle()
        // The fragment reads the request back from this serialized argument.
        bundle.putString("ARG_REQUEST_PARAMS", request.serialize(0))
        fragment.setArguments(bundle)
        // The TrainSearch action is made current before the fragment is pushed onto its stack.
        navigationStack.navigateTo(TrainSearch)
        navigationStack.navigateWithStack(fragment, TrainSearch, 12)
    }

}
