/*
 * Loads location details off the main thread and returns them as a Result, which fails at once in
 * offline mode.
 */
package app.core

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.annotation.WorkerThread
import de.talnolor.app.AppPrefs
import de.talnolor.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@WorkerThread
fun loadLocationBlocking(context: ComponentActivity, location: Location): Location? =
    runBlocking { lookupLocation(location, context) }.getOrThrow()

suspend fun fetchLocation(
    context: Context,
    location: Location,
    maxResults: Int?,
    record: Boolean,
): Result<Location> {
    // Offline mode returns a DEVICE_OFFLINE request error before any work is dispatched.
    if (AppPrefs.getInstance().isOfflineMode) return Result.failure(RequestException(EventsResponse.ErrorCode.DEVICE_OFFLINE, null))
    return withContext(Dispatchers.Default) {
        // runCatching turns any thrown exception, including cancellation, into a failed Result.
        runCatching {
            LocationDetailsCoroutine(context, location, maxResults, record).getOrThrow()
        }
    }
}

suspend fun lookupLocation(location: Location, context: Context, record: Boolean = false): Result<Location> =
    fetchLocation(context, location, null, record)
