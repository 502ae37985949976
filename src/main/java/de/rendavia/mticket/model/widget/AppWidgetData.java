/*
 * Holds one widget row as an immutable value, built either directly or from the current row of a
 * cursor over the AppWidgetPeer columns. The getters only hand back the stored ints.
 */
package de.rendavia.mticket.model.widget;

import android.database.Cursor;

import de.rendavia.mticket.services.widget.AppWidgetPeer;

/**
 * One placed shop widget as AppWidgetPeer stores it: its system id, its size (-1 until known) and
 * its type (1 tickets, 2 products).
 */
public class AppWidgetData {
    private final int widgetId;
    private final int width;
    private final int height;
    private final int type;

    public AppWidgetData(int widgetId, int width, int height, int type) {
        this.widgetId = widgetId;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /**
     * Reads the row the cursor currently points at, so the caller must move it onto a row first.
     * If any of the four columns is missing, getColumnIndexOrThrow throws IllegalArgumentException
     * rather than yielding a default.
     */
    public static AppWidgetData fromCursor(Cursor cursor) {
        return new AppWidgetData(
                cursor.getInt(cursor.getColumnIndexOrThrow(AppWidgetPeer.COLUMN_WIDGET_ID)),
                cursor.getInt(cursor.getColumnIndexOrThrow(AppWidgetPeer.COLUMN_WIDTH)),
                cursor.getInt(cursor.getColumnIndexOrThrow(AppWidgetPeer.COLUMN_HEIGHT)),
                cursor.getInt(cursor.getColumnIndexOrThrow(AppWidgetPeer.COLUMN_TYPE)));
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }
}
