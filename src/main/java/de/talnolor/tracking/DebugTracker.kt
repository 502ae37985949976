/*
 * Writes tracking calls as TrackingEvent rows into the local TrackingDatabase for debugging. Each
 * call flattens its entry into a name and a semicolon-joined name=value string, then inserts it on
 * an IO coroutine scope. That scope exists only from a startSession with the
 * tracking_logging_enable setting on until endSession; while it is null, events are dropped.
 */
package de.talnolor.tracking

import android.content.Context
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.data.tracking.TrackingEvent
import de.talnolor.tracking.data.TrackingEntry
import app.core.FakeGpsSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebugTracker(val context: Context) : UsageTracker {

    private var session: CoroutineScope? = null

    private fun logEntry(title: String, entry: TrackingEntry?) {
        // Example: params a=1 and b=2 become "a=1;b=2".
        val eventParams = entry?.params?.joinToString(";") { "${it.name}=${it.value}" }
        logEvent(title + (entry?.name ?: ""), eventParams ?: "")
    }

    private fun logEvent(eventName: String?, params: String?) {
        val event = TrackingEvent(eventName ?: "", params ?: "")
        // An ATOMIC start plus NonCancellable keeps an insert from being lost when endSession
        // cancels the scope right after launching it.
        session?.launch(start = CoroutineStart.ATOMIC) {
            withContext(NonCancellable) {
                TrackingDatabase.getDatabase(context).trackingDao().insert(event)
            }
        }
    }

    override fun endSession() {
        // Logged before the cancel so the end marker is still launched on the live scope.
        logEvent("SESSION END", null)
        session?.cancel()
        session = null
    }

    override fun startSession(entry: TrackingEntry?) {
        if (FakeGpsSettings.getBoolean("tracking_logging_enable"))
            session = CoroutineScope(Dispatchers.IO)

        logEntry("SESSION START: ", entry)
    }

    override fun trackEvent(entry: TrackingEntry?) {
        logEntry("EVENT: ", entry)
    }

    override fun trackScreen(entry: TrackingEntry?) {
        logEntry("SCREEN: ", entry)
    }

    override fun updateIdentity() {
        logEvent("ID UPDATED", null)
    }
}
