/*
 * Maps a query cursor to a TimeRange2 built from the first column of the cursor's next row and the
 * owner id given at construction.
 */
package app.core;

import android.database.Cursor;

public final class CursorIdMapper implements EventCountSink.EventCountListener {
    public final long ownerId;

    public CursorIdMapper(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public final Object apply(Object input) {
        Cursor cursor = (Cursor)input;
        cursor.moveToNext();

        long tableId = cursor.getLong(0);
        return new TimeRange2(tableId, this.ownerId);
    }
}
