package app.core

import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.MyCalendar
import de.talnolor.utils.toRequestError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArrayList

/** A request's error under the name the connection requests' listeners take it. */
typealias RequestError = EventsResponse

/** Hears how a connection request ends: with the connection, an error or its cancellation. */
open class ConnectionRequestCallback {
    open fun onCancel() {}

    open fun onResult(connection: Connection, state: ConnectionListState?) {}

    open fun onError(error: RequestError) {}
}

/**
 * Renews one connection through [dataSource] (its current times, [ConnectionSearchService.reloadConnection]);
 * [listState] is the list the connection belongs to, if any, handed on with the result.
 */
class ConnectionRefreshRequest(private val dataSource: ConnectionSearchService, private val listState: ConnectionListState?) {
    private val listeners = CopyOnWriteArrayList<ConnectionRequestCallback>()

    fun addListener(listener: ConnectionRequestCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectionRequestCallback) {
        listeners.remove(listener)
    }

    suspend fun refresh(connection: Connection, time: MyCalendar?, realtimeData: DataView?, state: ConnectionListState? = listState) {
        val result = try {
            dataSource.reloadConnection(connection, time, realtimeData)
        } catch (e: CancellationException) {
            listeners.forEach { it.onCancel() }
            throw e
        }
        result.onSuccess { refreshed -> listeners.forEach { it.onResult(refreshed, state) } }
            .onFailure { error -> listeners.forEach { it.onError(error.toRequestError()) } }
    }
}

/**
 * The coroutine body that renews [connection] through [request], at [time] (null: the connection's own) with the
 * realtime data [realtimeData]; the result names the list [state] (null: the request's).
 */
class RefreshConnectionCoroutine(
    private val request: ConnectionRefreshRequest,
    private val connection: Connection,
    private val time: MyCalendar?,
    private val realtimeData: DataView?,
    private val state: ConnectionListState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (state != null) request.refresh(connection, time, realtimeData, state) else request.refresh(connection, time, realtimeData)
}
