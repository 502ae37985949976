package app.core

import de.talnolor.data.Location
import kotlinx.coroutines.CoroutineScope

/** The stop picked for another app (station finder): the search closes and the stop goes back to the caller. */
class StationFinderCallback(
    private val fragment: LocationSearchFragment,
    private val location: Location
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FragmentNavigation.of(fragment).popBackStack()
        fragment.returnResult(location, false)
    }
}
