package app.core

import androidx.lifecycle.lifecycleScope
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import kotlinx.coroutines.launch

/**
 * On every history update, starts a task for each known location that is no longer in the history.
 */
class HistoryLocationSyncLambda(val sync: HistoryLocationSync) : Function1<List<HistoryItem<*>>, Unit> {
    override fun invoke(items: List<HistoryItem<*>>) {
        // Every item's data must be a SmartLocation; any other type throws ClassCastException
        // here.
        val newLocations = items.map { it.data as SmartLocation }
            .toSet()

        sync.knownLocations.minus(newLocations).forEach { location ->
            if (newLocations.none { it.location == location.location }) {
                sync.lifecycleOwner.lifecycleScope.launch {
                    sync.onLocationRemoved(location)
                }
            }
        }
        sync.knownLocations = newLocations
    }
}
