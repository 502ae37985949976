package app.core

import haf.LocationConverter2
import android.content.Context
import de.talnolor.data.Location
import de.talnolor.hci.model.HCIResult
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import java.util.concurrent.CancellationException

/**
 * Requests details for [location] and returns the detailed location, marked as having details.
 * Returns [location] if no details are found, or a failure if the request fails.
 *
 * Can be canceled by cancelling the coroutine job.
 *
 * @param context used to create the location handler and to run the request
 * @param location location to find details for
 * @param requestFlags flags passed on to the location details request
 * @param allowFallback passed on when reading the details from the result
 */
suspend fun LocationDetailsCoroutine(
    context: Context,
    location: Location,
    requestFlags: Int?,
    allowFallback: Boolean
): Result<Location> = try {
    val factory = TalnolorClientFactory.createLocationHandler(context)
    val request = factory.createRequest(location, requestFlags)
    // A result that is not an HCIResult throws here and is returned as a failure.
    val detailed = (ConnectivityChecker(context).execute(request) as HCIResult).let { result ->
        LocationConverter2.getLocationDetails(result, location, allowFallback)
    }?.copy(hasDetails = true)
    Result.success(detailed ?: location)
} catch (e: Throwable) {
    // Cancellation is rethrown so that cancelling the job stops the caller instead of turning into
    // a failure.
    if (e is CancellationException) {
        throw e
    }
    // Errors that cannot be mapped to a request error become UNKNOWN.
    e.toRequestError().toFailure() ?: EventsResponse.ErrorCode.UNKNOWN.toFailure()
}
