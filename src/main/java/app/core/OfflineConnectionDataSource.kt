package app.core

import android.content.Context
import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.MyCalendar

/**
 * Connection search in the offline timetable on the device (search method OFFLINE). That timetable
 * is a native library that is not part of this build, so each search fails with
 * REQUEST_SEARCHMODE_IMPOSSIBLE, as the offline station board does.
 */
class OfflineConnectionDataSource(private val context: Context) : ConnectionSearchService {

    private fun <T> impossible(): Result<T> =
        Result.failure(RequestException(EventsResponse.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null))

    override fun getConnectionSource(): EventsResponse =
        EventsResponse(EventsResponse.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null, null)

    override fun setCacheMode(cacheMode: RequestCache.Mode, cacheFileName: String) {
    }

    override suspend fun loadInitialPage(requestParams: RequestParams3): Result<ConnectionListState> = impossible()

    override suspend fun loadNext(currentListState: ConnectionListState): Result<ConnectionListState> = impossible()

    override suspend fun loadPrevious(currentListState: ConnectionListState): Result<ConnectionListState> = impossible()

    override suspend fun reloadConnection(connection: Connection, time: MyCalendar?, realtimeData: DataView?): Result<Connection> = impossible()

    override suspend fun searchConnections(rp: RequestParams3?, connection: Connection?, posFrom: Int, posTo: Int, insert: Boolean): Result<Connection> = impossible()
}
