/*
 * Acts as two callbacks over one untyped target: it records each cursor row as a dropped event, or
 * releases a permission requester's lock once a result arrives.
 */
package app.core

import android.database.Cursor
import androidx.activity.result.ActivityResultCallback

class CursorResultHandler(
    val target: Any?,
) : EventCountSink.EventCountListener, ActivityResultCallback<Any?> {

    override fun apply(o: Any?): Any? {
        val sink = target as EventCountSink
        val items = o as Cursor
        // Reads column 0 as the event id and column 1 as the type for every row left in the
        // cursor.
        while (items.moveToNext()) {
            val eventId = items.getInt(0)
            val eventType = items.getString(1)
            sink.recordEventDrop(eventId, EventConstants.DropReason.MAX_RETRIES_REACHED, eventType)
        }
        return null
    }

    override fun onActivityResult(o: Any?) {
        val requester = target as PermissionRequester
        o as Map<*, *>
        requester.resultLock.release()
    }
}
