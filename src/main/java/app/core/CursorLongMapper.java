/*
 * Maps a Cursor to the long value in column 0 of its next row; the result listener method takes no
 * action.
 */
package app.core;

import android.database.Cursor;

public final class CursorLongMapper implements EventCountSink.EventCountListener, Mapper {
    @Override // app.core.Mapper
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Moves the cursor forward, so each call reads the following row; returns null once no
        // rows are left.
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    @Override // app.core.EventCountSink.EventCountListener
    public final void onResult(PermissionResultMap result) {
    }
}
