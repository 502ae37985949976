package de.talnolor.utils;

import android.database.Cursor;

/** Column values of a cursor row, with a fallback for a missing column or a null value. */
public final class DatabaseUtils {
    private DatabaseUtils() { }

    public static String getStringOrFallback(Cursor cursor, String column, String fallback) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) return fallback;
        return cursor.getString(index);
    }

    public static boolean getBooleanOrFallback(Cursor cursor, String column, boolean fallback) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) return fallback;
        return cursor.getInt(index) != 0;
    }
}
