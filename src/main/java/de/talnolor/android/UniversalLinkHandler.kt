/*
 * Handles universal links by parsing the link's query parameters and routing them to the map,
 * connection search or departure board flows of the base deep-link handler. isCompactMode does the
 * dispatch and returns whether the link was handled. Station lookups by id run on plain background
 * threads through the companion helpers, which show a wait dialog while they work.
 */
package de.talnolor.android

import android.content.Context
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog

import app.core.AppSettings
import app.core.CoroutineLauncher
import app.core.GisScope
import app.core.LocationServiceProvider
import app.core.OpenUrlCoroutine
import app.core.StackNavigator

import de.talnolor.data.Location
import de.talnolor.data.request.location.TalnolorLocationRequestParams
import de.talnolor.utils.AppUtils

/**
 * Starts an Intent according to given universal link.
 */
class UniversalLinkHandler(activity: ComponentActivity, navigator: StackNavigator, uri: Uri) :
    DeepLinkHandler(activity, navigator, uri) {
    /**
     * Set by showWaitDialog and dismissed by stopWaitDialog, so each stop must follow a show on
     * the same handler.
     */
    @JvmField
    var waitDialog: AlertDialog? = null

    override fun getProductsKey(): String =
        "products"

    override fun isCompactMode(): Boolean {
        val queryParams = parseQueryParams(uri)
        val context = queryParams["context"]
        // check version
        if (context != null && queryParams.containsKey("ulVersion")) {
            // Only the part before the first dot is compared: "3.1" becomes "3" and must equal the
            // UNIVERSAL_LINKING_VERSION setting, default 1. A leading dot, as in ".5", is not
            // stripped, fails to parse and marks the link invalid.
            var version: String? = queryParams["ulVersion"]
            var versionValid =
                false // guilty until proven innocent (will be set to true later)
            try {
                if (version != null && version.indexOf('.') > 0) {
                    version = version.substring(0, version.indexOf('.'))
                }
                if (version != null && version.toInt() == AppSettings.instance.getInt(
                        "UNIVERSAL_LINKING_VERSION",
                        1
                    )
                ) {
                    versionValid = true
                }
            } catch (nfe: Exception) {
                versionValid = false
            }
            // An invalid version shows an error dialog and reports the link as not handled.
            if (!versionValid) {
                AppUtils.runOnUiThread(UniversalLinkErrorDialog(activity))
                return false // we are done here - nothing else to work with
            }
            // Map links go to location handling; TP links start a connection search, a recon, or
            // else a departure board; SQ links show a departure board; other contexts are not
            // handled.
            when (context) {
                "Map" -> return handleLocationRequest(queryParams)
                "TP" -> {
                    val method = queryParams["method"]
                    if (method == null || method == "request") {
                        // Station ids need blocking lookups, so they are resolved on a new thread;
                        // without ids the search opens at once with no preset locations.
                        if (queryParams.containsKey("SID") || queryParams.containsKey("ZID") || queryParams.containsKey(
                                "VID"
                            )
                        ) {
                            Thread { resolveLocations(this, queryParams) }.start()
                        } else {
                            openConnectionSearch(queryParams, null, null, null)
                        }
                        return true
                    } else if (method == "recon" || method == "storageRecon") {
                        return handleReconRequest(queryParams, method)
                    }
                    // any other method is shown as departure board
                }
                "SQ" -> {
                }
                else -> return false
            }
            showDepartureBoard(queryParams)
            return true
        } else if (queryParams.containsKey("ds")) {
            // Without a context, a non-empty ds value is looked up by id on a background thread;
            // an empty or missing value is not handled.
            val ds = queryParams["ds"]
            if (ds.isNullOrEmpty()) {
                return false
            }
            Thread { lookupById(this, ds) }.start()
            return true
        }
        return false
    }

    override fun showDepartureBoard(request: Map<String, String?>) {
        // A start plus an input or stationId needs a station lookup, so the base handler runs on a
        // worker thread via loadDepartureBoard.
        if (request.containsKey("start") && (request.containsKey(
                "input"
            ) ||
                    request.containsKey("stationId"))
        ) {
            // the station has to be resolved off the UI thread
            Thread { loadDepartureBoard(this, request) }
                .start()
        } else {
            super.showDepartureBoard(request)
        }
    }

    fun findLocation(key: String, queryParams: Map<String, String?>): Location? {
        return if (queryParams.containsKey(key)) {
            findLocationById(activity.applicationContext, queryParams[key])
        } else {
            null
        }
    }

    override fun parseInputLocation(queryParams: Map<String, String?>): Location? {
        // A stationId resolved by id takes precedence over the base handler's own parsing.
        val station = findLocation("stationId", queryParams)
        return station ?: super.parseInputLocation(queryParams)
    }

    private fun showWaitDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.haf_universallink_wait)
        // Blocks the calling worker thread until the dialog is created and shown, so waitDialog is
        // set before the helper continues.
        AppUtils.runOnUiThreadAndWait { // create the alert dialog and show it
            waitDialog = builder.create()
            waitDialog!!.show()
        }
    }

    private fun stopWaitDialog() {
        waitDialog!!.dismiss()
    }

    /**
     * Lets the companion helpers reach the base implementation; calling showDepartureBoard would
     * re-enter the override and start another thread.
     */
    private fun superShowDepartureBoard(request: Map<String, String?>) {
        super.showDepartureBoard(request)
    }

    companion object {
        @JvmStatic
        fun lookupById(handler: UniversalLinkHandler, id: String) {
            handler.showWaitDialog()
            CoroutineLauncher.launch(
                scope = GisScope.scope,
                block = OpenUrlCoroutine(handler.context, id, null)
            )
            handler.stopWaitDialog()
        }

        @JvmStatic
        fun loadDepartureBoard(handler: UniversalLinkHandler, request: Map<String, String?>) {
            handler.showWaitDialog()
            handler.superShowDepartureBoard(request)
            handler.stopWaitDialog()
        }

        @JvmStatic
        fun resolveLocations(topHandler: UniversalLinkHandler, queryParams: Map<String, String?>) {
            topHandler.showWaitDialog()
            val station = topHandler.findLocation("SID", queryParams)
            val zielstation = topHandler.findLocation("ZID", queryParams)

            // VID yields a single via location only when the app settings hold at least one entry.
            val viaLocations: Array<Location?>?
            if (queryParams.containsKey("VID") && AppSettings.instance.count() > 0) {
                viaLocations =
                    arrayOf(findLocationById(topHandler.activity.applicationContext, queryParams["VID"]))
            } else {
                viaLocations = null
            }
            // Both lookups have finished on the worker thread before the search opens on the UI
            // thread.
            AppUtils.runOnUiThread {
                topHandler.openConnectionSearch(queryParams, station, zielstation, viaLocations)
                topHandler.stopWaitDialog()
            }
        }

        @JvmStatic
        @WorkerThread
        fun findLocationById(context: Context, remoteId: String?): Location? {
            // Sends a request carrying only the remote id and returns the first hit; an empty
            // result or any thrown error yields null.
            val request = TalnolorLocationRequestParams()
            val builder = Location.LocationBuilder()
            builder.remoteId = remoteId
            request.setLocation(builder.build())
            val service = LocationServiceProvider.getService(context)
            try {
                val resultList = service.searchBlocking(request)
                if (resultList.size > 0) {
                    return resultList[0]
                }
            } catch (ignored: Throwable) {
            }
            return null
        }
    }
}
