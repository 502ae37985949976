package app.core

import android.util.Log
import android.widget.Toast
import de.talnolor.android.DeepLinkHandler
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils

/**
 * Loads the connection of an inter-app "query" link with method recon (the request holds its
 * reconstruction key) off the main thread, then closes the handler's dialog and opens the trip
 * planner on the connection's start, destination and time with the search started. A connection
 * that can't be loaded leaves a message. The first argument is the case number the callers pass
 * (1); this task has the one case.
 */
class ReconLoadTask(
    @Suppress("UNUSED_PARAMETER") case: Int,
    private val handler: DeepLinkHandler,
    private val requestParams: RequestParams3
) : Runnable {
    override fun run() {
        val context = handler.context
        val connection = try {
            ConnectionLoader.load(context, requestParams)
        } catch (e: Exception) {
            Log.e("ReconLoadTask", "Connection could not be loaded", e)
            null
        }
        AppUtils.runOnUiThread {
            handler.alertDialog?.dismiss()
            if (connection == null) {
                UiUtils.showToast(context, R.string.haf_error_generic, Toast.LENGTH_LONG)
            } else {
                requestParams.from = connection.departureStop.location
                requestParams.to = connection.arrivalStop.location
                // the connection's day at its planned departure
                val departure = connection.departureDate.withTime(connection.departureStop.departureTime)
                requestParams.time = departure
                requestParams.setRequestDate(departure, false)
                val launcher = ChoiceDialogs.ChoiceDialogBuilder()
                launcher.screenRequest = requestParams
                launcher.configuration.autoStartSearch = true
                launcher.showPlanner(handler.navigationStack, true)
            }
        }
    }
}
