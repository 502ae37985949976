package app.core

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryRepository

/**
 * The history a [HistoryListFragment] lists, passed as its HISTORY_DATA_SOURCE argument: the
 * locations for the start or the destination, or the stored future or past connections.
 */
enum class HistoryDataSource {
    START,
    DESTINATION,
    FUTURE_CONNECTION,
    PAST_CONNECTION,
    /** The requests of the request screens' history tabs: connections and stations. */
    CONNECTION_REQUEST,
    STATION;

    fun historyRepository(): HistoryRepository<*> = when (this) {
        START, DESTINATION -> History.getLocationHistory()
        FUTURE_CONNECTION -> History.getFutureConnectionHistory()
        PAST_CONNECTION -> History.getPastConnectionHistory()
        CONNECTION_REQUEST -> History.getConnectionRequestHistory()
        STATION -> History.getStationHistory()
    }
}

/** The name [HistoryListFragment] gives its data source argument. */
typealias HistoryListSource = HistoryDataSource
