package app.core

import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope

/** Names a position after the journey planner's nearest location, as a block for withContext. */
class HciLookupSuspend(private val location: BaseLocation) : suspend (CoroutineScope) -> Location {
    override suspend fun invoke(scope: CoroutineScope): Location = location.hciLookupSync()
}
