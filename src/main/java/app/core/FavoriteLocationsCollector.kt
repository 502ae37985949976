/*
 * Builds a cold flow of favourite locations, each filled in by a lookup before it is emitted. A
 * LiveData observer, registered on the main thread, pushes each history list into a channel. The
 * flow loop reads that channel, emits an empty list for every new history list, then emits a
 * growing list as each favourite resolves. When collection ends, the observer is removed on the
 * main thread.
 */
package app.core

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.doTillItsTrue
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteLocationsCollector(
    private val configuration: MapConfiguration,
    private val context: Context
) {
    /** The form the map's favourites provider builds it in; the continuation is not used. */
    constructor(configuration: MapConfiguration, context: Context, continuation: kotlin.coroutines.Continuation<*>?) : this(configuration, context)


    fun favorites() : Flow<List<SmartLocation>> = flow {
        // A conflated channel keeps only the newest list, so history changes that arrive while
        // favourites are still resolving collapse into the latest one.
        val updateChannel = Channel<List<HistoryItem<SmartLocation>>>(Channel.CONFLATED)

        val locationHistory =
            if (configuration.showFavorites) History.getLocationHistory() else History.getQuickAccessLocationHistory()

        val listener = Observer<List<HistoryItem<SmartLocation>>> { locations ->
            updateChannel.trySend(locations)
        }

        // observeForever must run on the main thread, and immediate avoids a redispatch when the
        // flow is already there. The distinct LiveData is kept so that the same instance can drop
        // the observer later.
        val distinctLiveItems = withContext(Dispatchers.Main.immediate) {
            locationHistory.liveItems.distinctUntilChanged().also { it.observeForever(listener) }
        }

        try {
            val currentLocationsFlowList = mutableListOf<SmartLocation>()
            for (locations in updateChannel) {

                // Clearing and emitting an empty list first means collectors drop the previous set
                // before the new favourites arrive.
                currentLocationsFlowList.clear()
                emit(currentLocationsFlowList.toList())

                val favoriteLocations = locations
                    .filter { it.isFavorite }
                    .map {
                        it.data as SmartLocation
                    }

                // Each favorite is resolved on its own and emitted as soon as it is complete
                favoriteLocations.forEach { favorite ->

                    var favoriteFilled: SmartLocation? = null
                    // The block reports success only when the lookup returned a location, and
                    // favoriteFilled keeps the result of the last attempt.
                    doTillItsTrue(3, 10.seconds) {
                        val filledFavoriteLocation = lookupLocation(favorite.location, context, true)
                            .getOrNull()
                        favoriteFilled = filledFavoriteLocation?.let {
                            favorite.copy(it)
                        }
                        favoriteFilled != null
                    }
                    // Favourites whose lookups never succeed are left out. With favourites a, b
                    // and c, where only b fails, the emissions are [], [a] and then [a, c].
                    if (favoriteFilled != null) {
                        currentLocationsFlowList.add(favoriteFilled!!)
                        emit(currentLocationsFlowList.toList())
                    }
                }

            }
        } finally {
            // A separate launch is used because the flow's coroutine may already be cancelled
            // here, and suspending in a cancelled coroutine would throw.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                distinctLiveItems.removeObserver(listener)
            }
        }
    }
}
