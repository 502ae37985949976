package app.core

import android.util.Log
import de.talnolor.data.Connection

/**
 * Reloads the receiver's active connection from its reconstruction key (off the main thread) and
 * hands the current state to [ConnectionAlertReceiver.showConnection]; null when it can't be
 * loaded, so the alert fires as stored. The second argument is the case number the caller passes
 * (1); this task has the one case.
 */
class ConnectionReconstructor(private val receiver: ConnectionAlertReceiver, @Suppress("UNUSED_PARAMETER") case: Int) : Runnable {
    override fun run() {
        val stored: Connection = receiver.connection
        val connection = try {
            val context = receiver.context
            val params = RequestParams3(stored.departureStop.location, stored.arrivalStop.location, stored.departureDate)
            params.reconstructionKey = stored.reconstructionKey ?: throw IllegalStateException("no reconstruction key")
            ConnectionLoader.load(context, params)
        } catch (e: Exception) {
            Log.e("ConnectionAlert", "Connection could not be reconstructed", e)
            null
        }
        receiver.showConnection(connection)
    }
}
