package app.core

import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope

/** Names a position after the device geocoder's address, as a block for withContext. */
class LookupSuspend(private val request: ReverseLookupRequest) : suspend (CoroutineScope) -> Location {
    override suspend fun invoke(scope: CoroutineScope): Location = request.lookupSync()
}
