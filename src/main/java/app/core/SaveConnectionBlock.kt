package app.core

import de.talnolor.data.Connection
import de.talnolor.data.MyCalendar
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import kotlinx.coroutines.CoroutineScope

/** Saves the navigated connection, with the request it was found with, as the active connection. */
class SaveConnectionBlock(private val request: RequestParams3?, private val connection: Connection) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        History.getActiveConnectionRepository().put(ConnectionHistoryRepository.ConnectionData(request, connection, MyCalendar()))
    }
}
