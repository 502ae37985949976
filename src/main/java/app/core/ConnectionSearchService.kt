/*
 * Declares the suspending searches behind the connection screens: paging a result list forward and
 * back, reloading one connection, and searching connections. Each answer comes wrapped in a
 * Result, which ConnectionRequester folds into success or error calls to its listeners.
 */
package app.core

import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.MyCalendar

interface ConnectionSearchService : SearchApi.SearchCallback {
    fun getConnectionSource(): EventsResponse

    suspend fun loadInitialPage(requestParams: RequestParams3): Result<ConnectionListState>

    /**
     * Takes the current list state and answers with a new state instead of changing the given one.
     */
    suspend fun loadNext(currentListState: ConnectionListState): Result<ConnectionListState>

    suspend fun loadPrevious(currentListState: ConnectionListState): Result<ConnectionListState>

    suspend fun reloadConnection(connection: Connection, time: MyCalendar?, realtimeData: DataView?): Result<Connection>

    suspend fun searchConnections(rp: RequestParams3?, connection: Connection?, posFrom: Int, posTo: Int, insert: Boolean): Result<Connection>
}
