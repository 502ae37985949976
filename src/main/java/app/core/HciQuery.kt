/*
 * Builds a request from the query text and an optional position, sends it through a
 * ConnectivityChecker, parses the reply with OneFieldSearchParser, and returns the outcome as a
 * Result.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import de.talnolor.common.R
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.AppUtils
import de.talnolor.utils.LocationUtils

suspend fun query(
    context: Context,
    query: String,
    positioning: GeoPositioning?
): Result<Any?> {
    val resources: Resources = context.resources
    val requestBuilder = RequestBuilder(
        AppUtils.getHciVersion(),
        resources.getString(R.string.haf_config_language_key3),
        HciClientInfo.clientId(), HciClientInfo.clientVersion(), HciClientInfo.userAgent(context)
    )
    val data = runCatching {
        val request = requestBuilder.createRequest(query, positioning?.point, LocationUtils.getAccuracyInMeters(positioning))
        OneFieldSearchParser().parse(ConnectivityChecker(context).execute(request!!))
    }
    // Failures that are not retryable are rethrown to the caller; retryable ones are printed and
    // returned inside the failed Result.
    data.exceptionOrNull()?.let { error ->
        if (!error.isRetryable) throw error
        error.printStackTrace()
    }
    return data
}
