package app.core

import de.talnolor.data.Connection
import de.talnolor.data.DataView
import de.talnolor.data.MyCalendar
import de.talnolor.utils.toRequestError
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Reloads a connection from [service] (for the realtime view a map shows) and tells its listeners
 * of the answer. Cancelling [job] stops the load that runs; the next [load] starts a new job.
 */
class ConnectionRequester(private val service: ConnectionSearchService, private val time: MyCalendar?) {
    private val listeners = CopyOnWriteArrayList<ConnectionRequestListener>()

    var job: Job = Job()
        private set

    fun addListener(listener: ConnectionRequestListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ConnectionRequestListener) {
        listeners.remove(listener)
    }

    suspend fun load(connection: Connection, realtimeData: DataView?) {
        if (!job.isActive) job = Job()
        val result = try {
            withContext(job) { service.reloadConnection(connection, time, realtimeData) }
        } catch (e: CancellationException) {
            return
        }
        result.fold(
            { loaded -> listeners.forEach { it.onConnectionLoaded(loaded, null) } },
            { error -> listeners.forEach { it.onRequestError(error.toRequestError()) } }
        )
    }
}
