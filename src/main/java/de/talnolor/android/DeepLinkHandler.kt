/*
 * Turns a deep link, whose query string parseQueryParams has split into a key-to-value map, into
 * app screens: a connection search, a departure board, the map, the ticket shop, or a background
 * reload of a connection. Subclasses supply the key used for the product filter and the
 * compact-mode flag. The rest of the logic is shared. The handlers that start background work
 * first show a dialog, keep it in a field, and then start a thread whose task receives this
 * handler. Several handlers return a Boolean that says whether they acted on the link.
 */
package de.talnolor.android

import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import de.talnolor.app.AppPrefs
import de.talnolor.app.menu.navigationactions.More
import de.talnolor.app.menu.navigationactions.StackNavigationAction
import de.talnolor.app.menu.navigationactions.StationTable
import de.talnolor.app.menu.navigationactions.TicketShop
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.MyCalendar
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.planner.MapPlannerConfiguration
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.utils.AppUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.isScreenConfiguredInMoreScreen
import app.core.AppSettings
import app.core.TalnolorViewNavigation
import app.core.LocationLookupTask
import app.core.openStationTableScreen
import app.core.MapNavigation
import app.core.ModuleRegistry
import app.core.ReconLoadTask
import app.core.RequestParams3
import app.core.StationBoardRequest
import app.core.ThreadInterruptOnCancel
import app.core.ChoiceDialogs.ChoiceDialogBuilder as TripPlannerLauncher
import app.core.openStationTableScreen
import java.util.Calendar

/**
 * Holds the activity and navigation host for one link. Each handler reads its parameters from a
 * map built by parseQueryParams, so a key with an empty value is present but maps to null.
 */
abstract class DeepLinkHandler(
    val activity: ComponentActivity,
    navigationHost: TalnolorViewNavigation,
    val uri: Uri
) {

    /**
     * Progress dialog of the location lookup. handleLocationRequest cancels any earlier one before
     * it replaces it.
     */
    var progressDialog : AlertDialog? = null
    /**
     * Dialog shown while a recon request loads. It is set on the UI thread before the load thread
     * starts.
     */
    var alertDialog : AlertDialog? = null
    val context: ComponentActivity = activity
    val navigationStack: TalnolorViewNavigation = navigationHost

    /**
     * Name of the query key whose integer value is turned into the product mask in
     * openConnectionSearch.
     */
    abstract fun getProductsKey() : String
    abstract fun isCompactMode() : Boolean

    /** Opens what the link names: true when it was taken on, false when nothing could be done with it. */
    fun openTrainSearchOrNull() : Boolean = isCompactMode()

    /**
     * Only the paths "recon" and "storageRecon" build a request. Any other path, including null,
     * returns false and shows nothing.
     */
    fun handleReconRequest(queryParams: Map<String, String?>, path: String?): Boolean {
        var requestParams: RequestParams3? = null
        if ("recon" == path) {
            // The request is parsed from the "ctx" value. If the parse yields null, the method
            // falls through to false.
            requestParams = RequestParams3.parseRecon(queryParams["ctx"])
        } else if ("storageRecon" == path) {
            // A request with no start, destination or time, identified only by "storageId", which
            // may itself be null.
            requestParams = RequestParams3(null, null, null)
            requestParams.storageId = queryParams["storageId"]
        }

        if (requestParams != null) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.haf_push_load_connection)

            // The wait ensures the dialog is shown and stored in alertDialog before the load
            // thread is started below.
            AppUtils.runOnUiThreadAndWait { alertDialog = builder.show() }
            Thread(ReconLoadTask(1, this, requestParams)).start()
            return true
        }
        return false
    }

    /**
     * Returns null when "input" is absent. Otherwise it returns a location named by "input" that
     * is marked to be refined later.
     */
    open fun parseInputLocation(params: Map<String, String?>) : Location? {
        return if (params.containsKey("input")) {
            val location = Location.LocationBuilder(params["input"]!!, 1)
            location.isToRefine = true
            val inputId = params["inputID"]
            if (inputId != null) {
                try {
                    // A non-numeric "inputID" is ignored, so the location is built without a
                    // station number.
                    location.stationNumber = inputId.toInt()
                } catch (e: NumberFormatException) {
                }
            }
            location.build()
        } else null
    }

    /**
     * Only "boardType=arr" gives an arrival board. A missing or any other value gives a departure
     * board.
     */
    open fun showDepartureBoard(queryParams: Map<String, String?>) {
        val location = parseInputLocation(queryParams)

        var calendar = createCalendarFromParams(queryParams)

        val boardType =
            if (queryParams.containsKey("boardType")) queryParams["boardType"] else "dep"

        val isDepBoard: Boolean

        if ("arr" == boardType) {
            isDepBoard = false
            // For arrivals with no date or time in the link, a fresh MyCalendar is used. For
            // departures the calendar may stay null.
            if (calendar == null) {
                calendar = MyCalendar()
            }
        } else {
            isDepBoard = true
        }

        // When the station table is configured inside the More screen, the link navigates to More
        // first so the board opens inside it.
        val navigationAction : StackNavigationAction = if ( isScreenConfiguredInMoreScreen(StationTable) ) More else StationTable

        navigationStack.navigateTo(navigationAction)

        // The third argument is true only when "start" is present together with "input" or
        // "stationId". For example, "?input=X&start=1" gives true and "?input=X" gives false.
        openStationTableScreen(
            navigationStack,
            StationBoardRequest(location, calendar, isDepBoard),
            queryParams.containsKey("start") && (queryParams.containsKey("input")
                    || queryParams.containsKey("stationId")),
            false,
            false
        )
    }

    /**
     * Fills any endpoint or via list the caller passes as null from the link parameters. It then
     * builds a RequestParams3 and opens the trip planner. It is annotated MainThread because it
     * reads resources and opens a screen.
     */
    @MainThread
    fun openConnectionSearch(
        queryParams: Map<String, String?>,
        param_start: Location?,
        param_dest: Location?,
        param_midlist: Array<Location?>?
    ) {
        var start: Location? = param_start
        var dest: Location? = param_dest
        var midlist: Array<Location?>? = param_midlist

        // Destination order: "ZCURRENT=1" wins, then a named "Z", then coordinates. A named
        // destination is type 1, or type 2 when "ZADR=1", or type 3 when "ZPOI=1". ADR is checked
        // before POI.
        if(dest == null) {
            if("1" == queryParams["ZCURRENT"]) {
                dest = Location(context.getString(R.string.haf_current_position), 98)
            }
            else if(queryParams.containsKey("Z")) {
                val name = queryParams["Z"]!!
                var type = 1
                if("1" == queryParams["ZADR"]) {
                    type = 2
                }
                else if("1" == queryParams["ZPOI"]) {
                    type = 3
                }
                dest = Location(name, type, isToRefine = true)
                if(queryParams["ZID"] != null) {
                    try {
                        // A numeric "ZID" sets the station number on a copy. A non-numeric value
                        // leaves the named location unchanged.
                        dest = dest.copy(stationNumber = queryParams["ZID"]!!.toInt())
                    }
                    catch(e: NumberFormatException) {
                    }

                }
            }
            else if("1" == queryParams["ZKOORD"] && queryParams.containsKey("ZX") && queryParams.containsKey("ZY") && !AppSettings.instance.getBoolean("DB_MT_FEATURED", false)) {
                    // "ZX" is read into y and "ZY" into x, and both are passed to GeoPoint(x, y).
                    // A non-integer value throws NumberFormatException out of this method. This
                    // branch is skipped while DB_MT_FEATURED is set.
                    val y = queryParams["ZX"]!!.toInt()
                    val x = queryParams["ZY"]!!.toInt()
                    val name: String
                    if (queryParams.containsKey("ZNAME")) {
                        name = queryParams["ZNAME"]!!
                    } else {
                        // Without "ZNAME", the display name is the formatted coordinate pair.
                        name = StringUtils.formatCoordinates(context, GeoPoint(x, y))
                    }
                    dest = Location(name, 4, GeoPoint(x, y))
            }
        }

        if(start == null) {
            // "SCURRENT=1" suppresses both the named and the coordinate start, which leaves start
            // null for the current-position default below.
            if(queryParams.containsKey("S") && "1" != queryParams["SCURRENT"]) {
                val name = queryParams["S"]!!
                var type = 1
                if("1" == queryParams["SADR"]) {
                    type = 2
                }
                else if("1" == queryParams["SPOI"]) {
                    type = 3
                }
                start = Location(name, type, isToRefine = true)
                if(queryParams["SID"] != null) {
                    try {
                        start = start.copy(stationNumber = queryParams["SID"]!!.toInt())
                    }
                    catch(e: NumberFormatException) {
                    }

                }
            }
            else if("1" == queryParams["SKOORD"] && "1" != queryParams["SCURRENT"] && queryParams.containsKey("SX") && queryParams.containsKey("SY") && !AppSettings.instance.getBoolean("DB_MT_FEATURED", false)) {
                val y = queryParams["SX"]!!.toInt()
                val x = queryParams["SY"]!!.toInt()
                val name: String
                if(queryParams.containsKey("SNAME")) {
                    name = queryParams["SNAME"]!!
                }
                else {
                    name = StringUtils.formatCoordinates(context, GeoPoint(x, y))
                }
                start = Location(name, 4, GeoPoint(x, y))
            }
            // Unless DB_MT_FEATURED is set, an unresolved start falls back to the current-position
            // location. With the flag set, start can stay null.
            if(start == null && !AppSettings.instance.getBoolean("DB_MT_FEATURED", false)) {
                start = Location(context.getString(R.string.haf_current_position), 98)
            }
        }

        // The via array is sized to getMaxLocations(). A single "V" fills only slot 0. Numbered
        // vias "V1", "V2" and so on fill consecutive slots.
        if(midlist == null && AppSettings.instance.getMaxLocations() > 0) {
            midlist = arrayOfNulls<Location>(AppSettings.instance.getMaxLocations())
            if(queryParams.containsKey("V")) {
                val viaLocation = Location(queryParams["V"]!!, 0, isToRefine = true)
                midlist[0] = viaLocation
            }
            else if(queryParams.containsKey("V1")) {
                var i = 1
                do {
                    val viaLocation = Location(queryParams["V$i"]!!, 0, isToRefine = true)
                    midlist[i - 1] = viaLocation
                    i++
                } while(queryParams.containsKey("V$i") && i <= AppSettings.instance.getMaxLocations())
            }
        }

        var productmask : String? = null
        if(queryParams.containsKey(getProductsKey())) {
            val products = queryParams[getProductsKey()]!!.toInt()
            productmask = ""
            var value = products
            // 14 binary digits, least significant bit first
            for(c in 0..13) {
                // Each pass appends the lowest bit and halves the value. For products=5 the mask
                // is "10100000000000".
                productmask += (value and 0x1)
                value = value / 2
            }
        }

        var bicycleCarriage = false
        var tuneIgnoreLong = false
        var wheelchair = false
        var lowCost = false
        if(queryParams.containsKey("journeyOptions")) {
            val options = queryParams["journeyOptions"]!!.toInt()

            // The bits are: 0 is tuneIgnoreLong, 1 is bicycleCarriage, 2 is wheelchair, 3 is
            // lowCost. For example, journeyOptions=5 sets tuneIgnoreLong and wheelchair.
            bicycleCarriage = (options and (1 shl 1)) != 0
            tuneIgnoreLong = (options and (1 shl 0)) != 0
            wheelchair = (options and (1 shl 2)) != 0
            lowCost = (options and (1 shl 3)) != 0
        }


        // -1 marks "not in the link", so the option is only set when the link gives a value.
        var minChangeTime = -1
        if(queryParams.containsKey("minChangeTime"))
            minChangeTime = queryParams["minChangeTime"]!!.toInt()

        // manually specified date and time
        val calendar: MyCalendar? = createCalendarFromParams(queryParams)
        var isDepTime = true

        // Only "timeSel=arrive" switches to arrival time. Any other value keeps departure.
        if(queryParams.containsKey("timeSel") && "arrive" == queryParams["timeSel"]) {
            isDepTime = false
        }

        var mode = 0
        if(queryParams.containsKey("mode")) {
            try {
                // Unlike the other numeric parameters, a non-numeric "mode" is caught and left at
                // 0.
                mode = queryParams["mode"]!!.toInt()
            }
            catch(e: Exception) {
            }

        }

        // The search starts automatically only when "start" is present and both endpoints are
        // non-null. This includes a start that fell back to the current position.
        val start_set = queryParams.containsKey("start") && start != null && dest != null

        if(queryParams.containsKey("cluster")) {
            // save the selected connection group if it is to be persisted
            val settings = AppSettings.instance
            val selectedGroup = queryParams["cluster"]
            // The group from "cluster" is kept only when the connection group mode is not 1 and
            // CONNECTION_GROUPS_PERSIST_SELECTED_GROUP is set. It is written to the settings store
            // only when persistSelectedGroup is also true.
            if (settings.getConnectionGroupMode() != 1 && settings.getBoolean(
                    "CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false
                )) {
                val prefs = AppPrefs.getInstance()
                prefs.selectedGroup = selectedGroup
                if (prefs.persistSelectedGroup) {
                    prefs.appSettingsStore.putString("selectedGroupId", selectedGroup)
                }
            }
        }

        val screenRequest = RequestParams3(start, dest, calendar)
        screenRequest.isDeparture = isDepTime
        // clear all vias
        for (i in 0 until AppSettings.instance.getMaxLocations()) {
            screenRequest.vias[i] = null
        }
        if(midlist != null) {
            for (i in midlist.indices) {
                val midItem = midlist[i]
                screenRequest.vias[i] = midItem
            }
        }
        screenRequest.setProductsField(productmask)
        // Only set minChangeTime explicitly if actually set in link
        if (minChangeTime != -1) {
            screenRequest.setOption("minChangeTime", false, minChangeTime)
        }
        screenRequest.setOption("bicycleCarriage", false, bicycleCarriage)
        screenRequest.setOption("directConnection", false, tuneIgnoreLong)
        // When bit 0 is set and the request returns no value for "directConnection" from the
        // lookup with true, the change count is limited to 0.
        if (tuneIgnoreLong && null == screenRequest.getOptionValue("directConnection", true)) {
            screenRequest.setOption("maxChangeCount", false, 0)
        }
        screenRequest.setOption("wheelchair", false, wheelchair)
        screenRequest.setOption("lowCost", false, lowCost)
        // Only mode 2 is passed on as a search mode. Mode 1 instead sets the offline flag below,
        // and every other value gives search mode 0.
        screenRequest.searchMode = if (mode == 2) 2 else 0

        val launcher = TripPlannerLauncher()
        launcher.screenRequest = screenRequest

        val config = launcher.configuration
        config.autoStartSearch = start_set
        config.offline = mode == 1

        // A given non-current start with no destination passes 200. A null start or a
        // current-position start passes 100. A given start with a given destination passes
        // neither.
        if(start != null && start.type != Location.TYP_CURRENT_POS) {
            if(dest == null) {
                launcher.setNextLocation(200)
            }
        }
        else {
            launcher.setNextLocation(100)
        }

        launcher.showPlanner(navigationStack, true)
    }


    /**
     * With MAP_PLANNER set, the map planner opens and the method always returns true. Otherwise
     * the plain map component is used. In both paths a zoom position takes precedence over a
     * location.
     */
    fun showMapScreen(zoomPosition: ZoomPositionBuilder?, locationToShow: Location?) : Boolean {
        val useRadMap = AppSettings.instance.getBoolean("MAP_PLANNER", false)
        if ( useRadMap ) {
            val config = MapPlannerConfiguration()
            if ( zoomPosition != null ) {
                config.positionToZoom = zoomPosition
            } else if ( locationToShow != null ) {
                config.locationToShow = locationToShow
                config.showLocationAnimating = true
            }

            TripPlannerLauncher(config).openView(navigationStack)
            return true
        }

        // When no map view model can be created, a toast is shown and false is returned, so the
        // caller knows the link was not handled.
        val component = MapNavigation.createMapViewModel(activity, navigationStack) ?: run {
            UiUtils.showToast(context, R.string.haf_interapp_map_no_map, Toast.LENGTH_LONG)
            return false
        }

        when {
            zoomPosition != null -> {
                component.zoom(zoomPosition)
            }
            locationToShow != null -> {
                val show = true
                val animate = true
                component.select(locationToShow, show, animate)
            }
            else -> {
                // With neither a position nor a location, the current selection is dismissed and
                // the map zooms to the current position.
                component.dismiss()
                component.zoom(ZoomPositionBuilder().setZoomCurrentPosition(true))
            }
        }
        return true
    }


    /**
     * Returns true only when module 3 is enabled and a TicketEosConnector is registered. The
     * ticket shop tab is navigated to before either ticket screen opens.
     */
    fun showTicketScreen(path: String?) : Boolean {

        // show generic ticket shop
        if (ModuleRegistry.isModuleEnabled(3)) {
            val eosConnectorInterface: TicketEosConnector? =
                ModuleRegistry.getModule(TicketEosConnector::class.java)
            if (eosConnectorInterface != null) {
                navigationStack.navigateTo(TicketShop)
                if ("ticketList" == path) {
                    // Path "ticketList" opens the ticket list. Any other path opens the screen
                    // chosen by TICKETS_SHOW_SCREEN, defaulting to 1.
                    eosConnectorInterface.showTicketListScreen(activity, false)
                } else {
                    eosConnectorInterface.showTicketsScreen(
                        activity,
                        AppSettings.instance.getInt(
                            "TICKETS_SHOW_SCREEN",
                            1
                        )
                    )
                }
                return true
            }
        }

        return false
    }

    /**
     * With "locationId", the location is looked up on a background thread and the method returns
     * true at once. Without it, the map is shown at the X and Y parameters.
     */
    fun handleLocationRequest(queryParams: Map<String, String?>) : Boolean {
        val locationId = queryParams["locationId"]

        if (locationId != null) {
            if (progressDialog != null) {
                progressDialog!!.cancel()
            }

            // Cancelling the dialog interrupts this thread through the listener. The dialog is
            // therefore shown before the thread starts, so the user can always abort the lookup.
            val getLocationThread = Thread(LocationLookupTask(0,this,locationId))
            progressDialog = AlertDialog.Builder(context)
                .setView(de.talnolor.common.R.layout.haf_view_progress_indeterminate)
                .setCancelable(true)
                .setOnCancelListener(ThreadInterruptOnCancel(getLocationThread))
                .show()

            getLocationThread.start()
            return true
        } else {
            var zoomPosition : ZoomPositionBuilder? = null
            try {
                // A missing or non-numeric X or Y leaves zoomPosition null, so showMapScreen opens
                // the map without a target position.
                zoomPosition = parseZoomPosition(queryParams)
            } catch (ignored: NullPointerException) {
            } catch (ignored: NumberFormatException) { }

            return showMapScreen(zoomPosition, null)
        }
    }

    companion object {

        /**
         * Returns null only when neither "date" nor "time" is present. Otherwise it starts from a
         * fresh MyCalendar and overwrites only the given fields.
         */
        fun createCalendarFromParams(queryParams: Map<String, String?>): MyCalendar? {
            if (queryParams.containsKey("date") || queryParams.containsKey("time")) {
                var calendar = MyCalendar()
                if (queryParams.containsKey("date")) {
                    // The date is split on dots in day.month.year order. A year below 100 gets
                    // 2000 added, so "24" becomes 2024, while "2024" stays as is.
                    val dateParts = queryParams["date"]!!.split(".")
                    val year = dateParts[2].toInt()
                    calendar.set(Calendar.YEAR, if (year >= 100) year else year + 2000)
                    calendar.set(Calendar.MONTH, dateParts[1].toInt())
                    calendar.set(Calendar.DAY_OF_MONTH, dateParts[0].toInt())
                }
                if (queryParams.containsKey("time")) {
                    // The time is split on a colon into hour and minute. For "14:05" the hour is
                    // set to 14 and the minute to 5.
                    val timeParts = queryParams["time"]!!.split(":")
                    calendar.set(Calendar.HOUR_OF_DAY, timeParts[0].toInt())
                    calendar.set(Calendar.MINUTE, timeParts[1].toInt())
                }
                return calendar
            }
            return null
        }

        fun parseZoomPosition(queryParams: Map<String, String?>): ZoomPositionBuilder {
            val zoomPosition = ZoomPositionBuilder()
            // Y gives the first and X the second GeoPoint value, both as integers. A missing key
            // throws NullPointerException and a non-integer throws NumberFormatException, both of
            // which handleLocationRequest catches.
            val lat = queryParams["Y"]!!.toInt()
            val lon = queryParams["X"]!!.toInt()
            return zoomPosition.setBoundsValue(GeoPoint(lat, lon))
        }

        fun parseQueryParams(uri: Uri): HashMap<String, String?> {
            val queryParams: HashMap<String, String?> = HashMap()

            for (queryParam in uri.getQueryParameterNames()) {
                val value = uri.getQueryParameter(queryParam)
                // Empty values are stored as null with the key kept. For "?input=&date=1.2.24",
                // containsKey("input") is true but its value is null.
                if (TextUtils.isEmpty(value)) {
                    queryParams.put(queryParam, null)
                } else {
                    queryParams.put(queryParam, value)
                }
            }

            return queryParams
        }

    }
}
