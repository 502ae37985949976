/*
 * Maps AppWidgetData records to rows of the appwidget table, keyed by the app widget id itself.
 * Besides the NextSqlitePeer hooks, it offers lookups by one id, by several ids and by type, and
 * deletion of an id set or of its complement. The multi-id methods share appendIdList, which
 * builds a parenthesized list such as (3,8). Filters are built as SQL text with the numbers
 * written in directly, and no extra constraints are added.
 */
package de.rendavia.mticket.services.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.widget.AppWidgetData;
import de.rendavia.mticket.peer.NextSqlitePeer;

import java.util.Collections;
import java.util.List;

public class AppWidgetPeer extends NextSqlitePeer<AppWidgetData> {
    private static final String TAG = "AppWidgetPeer";

    public static final String TABLE_NAME = "appwidget";

    public static final String COLUMN_WIDGET_ID = "widget_id";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_TYPE = "type";

    public static final String[] ALL_COLUMNS = {
            COLUMN_WIDGET_ID,
            COLUMN_WIDTH,
            COLUMN_HEIGHT,
            COLUMN_TYPE,
    };

    public AppWidgetPeer(Context context) {
        super(context);
    }

    /**
     * Passes a caller-chosen DatabaseProvider to the base peer.
     */
    public AppWidgetPeer(Context context, DatabaseProvider databaseProvider) {
        super(context, databaseProvider);
    }

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @NonNull
    @Override
    public String getPrimaryKeyColumn() {
        return COLUMN_WIDGET_ID;
    }

    @NonNull
    @Override
    public String[] getAllColumns() {
        return ALL_COLUMNS;
    }

    @Override
    public void addConstraints(ContentValues contentValues) {
    }

    @Override
    public String[] appendConstraints(StringBuilder stringBuilder) {
        return null;
    }

    @Override
    public void addItemValues(ContentValues contentValues, AppWidgetData item) {
        // The widget id is always written because it is the key. Unlike AppWidgetItemPeer, there
        // is no sentinel here that leaves it out.
        contentValues.put(COLUMN_WIDGET_ID, item.getWidgetId());
        contentValues.put(COLUMN_WIDTH, item.getWidth());
        contentValues.put(COLUMN_HEIGHT, item.getHeight());
        contentValues.put(COLUMN_TYPE, item.getType());
    }

    @Override
    public String[] appendPrimaryKeyValue(StringBuilder stringBuilder, AppWidgetData data) {
        stringBuilder.append(data.getWidgetId());
        return null;
    }

    @Override
    public String[] appendPrimaryKeyList(@NonNull StringBuilder stringBuilder, @NonNull List<AppWidgetData> list) {
        for (AppWidgetData data : list) {
            stringBuilder.append(data.getWidgetId());
            stringBuilder.append(",");
        }
        // Trims the trailing comma, so the list must hold at least one record.
        stringBuilder.setLength(stringBuilder.length() - 1);
        return null;
    }

    @Override
    public AppWidgetData createItem(Cursor cursor) {
        return AppWidgetData.fromCursor(cursor);
    }

    public AppWidgetData queryById(int widgetId) {
        SQLiteDatabase database = getDatabaseProvider().getReadableDatabase();

        // The limit of 1 returns at most one row. An unknown id leaves the cursor empty and the
        // method returns null. Try-with-resources closes the cursor even on the early return.
        try (Cursor cursor =  database.query(TABLE_NAME, ALL_COLUMNS,
                "widget_id == " + widgetId, null, null, null, null, "1")) {

            if (cursor.moveToFirst()) {
                return AppWidgetData.fromCursor(cursor);
            }
        }

        return null;
    }

    public List<AppWidgetData> queryByIds(int[] ids) {
        // An empty array returns an empty list without running a query, because appendIdList needs
        // at least one id.
        if (ids.length <= 0) {
            return Collections.emptyList();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("widget_id IN ");
        appendIdList(builder, ids);

        return queryList(builder.toString(), null, null);
    }

    public List<AppWidgetData> queryByType(int type) {
        String whereClause = "type == " + type;
        return queryList(whereClause, null, null);
    }

    /**
     * With notIn false, this deletes the listed widgets. With notIn true, it deletes every other
     * widget: ids {3,8} with true give widget_id NOT IN (3,8). An empty array deletes nothing and
     * returns 0, even when notIn is true.
     */
    public int deleteByIds(int[] widgetIds, boolean notIn) {
        if (widgetIds.length <= 0) {
            return 0;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(COLUMN_WIDGET_ID);
        if (notIn) {
            builder.append(" NOT IN ");
        } else {
            builder.append(" IN ");
        }
        appendIdList(builder, widgetIds);

        return getDatabaseProvider().getWritableDatabase().delete(TABLE_NAME, builder.toString(), null);
    }

    private void appendIdList(StringBuilder builder, @NonNull int[] ids) {
        builder.append("(");
        for (int id : ids) {
            builder.append(id);
            builder.append(",");
        }
        // Drops the comma after the last id before the closing parenthesis is added, so ids {3,8}
        // become (3,8).
        builder.setLength(builder.length() - 1);
        builder.append(")");
    }
}
