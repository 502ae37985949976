/*
 * Removes events older than a cutoff from the events table. It first reports how many are dropped
 * per transport as MESSAGE_TOO_OLD, then deletes them and returns the number of rows deleted.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class OldEventDeleter implements EventCountSink.EventCountListener {
    public final EventCountSink reporter;
    public final long cutoffMs;

    public OldEventDeleter(EventCountSink reporter, long cutoffMs) {
        this.reporter = reporter;
        this.cutoffMs = cutoffMs;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        EventCountSink sink = this.reporter;
        long cutoff = this.cutoffMs;
        // Throws NullPointerException for a null sink before any query runs.
        sink.getClass();
        // The count and the delete use the same strict timestamp_ms < cutoff test, so the reported
        // counts match the rows deleted as long as the table does not change in between.
        String valueOf = String.valueOf(cutoff);
        Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{valueOf});
        try {
            // Report every event that is about to be dropped, grouped by transport
            while (cursor.moveToNext()) {
                sink.report((int) cursor.getInt((int) 0), DroppedEvents.EventType.MESSAGE_TOO_OLD, cursor.getString((int) 1));
            }
        } finally {
            // The cursor is closed even if reporting throws, before the delete runs.
            cursor.close();
        }
        return database.delete("events", "timestamp_ms < ?", new String[]{valueOf});
    }
}
