package app.core

import de.talnolor.data.history.SmartLocation
import kotlinx.coroutines.flow.Flow

/** The favourite locations of the map, resolved one by one, as the collector emits them. */
@Suppress("FunctionName")
fun FavoriteLocationsFlow(collector: FavoriteLocationsCollector): Flow<List<SmartLocation>> = collector.favorites()
