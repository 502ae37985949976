package app.core

import android.content.Context
import androidx.annotation.WorkerThread
import de.talnolor.data.Connection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/** Loads the connection a request stands for: a request with a time whose start or destination is still open. */
class ConnectionLoader(val context: Context, val reminder: ReminderSettings) {
    private var job: Job? = null

    /** Gets the connection and request of a loaded reminder. */
    interface Listener {
        fun onFailed()
        fun onLoaded(connection: Connection?, params: RequestParams?)
    }

    /**
     * Loads the reminder's connection anew from its request (the stored one when it has none) and
     * hands it to [listener] on the main thread.
     */
    fun start(listener: Listener) {
        job = CoroutineScope(Dispatchers.Main).launch {
            val params = reminder.aboParams
            val connection = try {
                if (params == null) reminder.connection else withContext(Dispatchers.IO) { load(context, params) }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                listener.onFailed()
                return@launch
            }
            listener.onLoaded(connection, params)
        }
    }

    /** Stops a running load; its listener hears nothing more. */
    fun cancel() {
        job?.cancel()
    }

    companion object {
        /** The connection of [params], reconstructed by the journey planner; a failure is thrown. */
        @JvmStatic
        @WorkerThread
        fun load(context: Context, params: RequestParams3): Connection =
            runBlocking { HciConnectionDataSource(context).reconstructConnection(params).getOrThrow() }
    }
}
