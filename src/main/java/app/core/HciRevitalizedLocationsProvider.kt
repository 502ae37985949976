/*
 * Fetches refreshed details for a map of locations on the IO dispatcher and wraps the outcome in a
 * Result. An empty map returns an empty success without any request. Otherwise a location handler
 * builds the request, a connectivity checker sends it, and the handler's result mapper turns the
 * response into location details.
 */
package app.core

import android.content.Context
import app.core.EventsResponse.ErrorCode
import de.talnolor.data.Location
import de.talnolor.hci.model.HCIResult
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.toFailure
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class HciRevitalizedLocationsProvider(private val context: Context) : LocationDetailsProvider {

    override suspend fun revitalizeLocations(locations: Map<String, Location>): Result<List<LocationDetails>> {
        if (locations.isEmpty()) {
            return Result.success(emptyList())
        }
        return withContext(Dispatchers.IO) {
            try {
                val locationHandler = TalnolorClientFactory.createLocationHandler(context)
                val request = locationHandler.createRequest(locations)
                val connectivityChecker = ConnectivityChecker(context)
                // Any other response type makes this cast throw, and the catch below turns that
                // into a failure.
                val response : HCIResult = connectivityChecker.check(request) as HCIResult

                Result.success(locationHandler.getResultMapper().getRevitalizedLocations(response))
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine's cancellation propagates instead of
                // becoming a failure result.
                if (t is CancellationException) {
                    throw t
                }
                val err = t.toRequestError()
                // falls back to an unknown error when the request error yields no failure
                err.toFailure() ?: ErrorCode.UNKNOWN.toFailure()
            }
        }
    }
}
