/*
 * Maps AppWidgetItem objects to rows of the widgetitem table for the shared NextSqlitePeer base,
 * which calls these hooks to build values, key filters and items. Writes go through addItemValues
 * and reads go through createItem. The key is the _ID column, which insertedId copies back onto
 * the item after an insert. No extra constraints are added to writes or queries.
 */
package de.rendavia.mticket.services.widget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import de.rendavia.mticket.model.widget.AppWidgetItem;
import de.rendavia.mticket.peer.NextSqlitePeer;

import java.util.List;

public class AppWidgetItemPeer extends NextSqlitePeer<AppWidgetItem> {

    /**
     * Sentinel id for an item that has no stored row yet. addItemValues checks for it.
     */
    public static final long NO_ID = -1;

    public static final String TABLE_NAME = "widgetitem";

    public static final String COLUMN_ID = "_ID";
    public static final String COLUMN_POSITION = "position";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_OBJECT_IDENTIFIER = "object_identifier";
    public static final String COLUMN_PRICE = "price";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_SUBTITLE = "subtitle";
    public static final String COLUMN_LOCNAME = "locname";
    public static final String COLUMN_DATA = "data";

    /**
     * getAllColumns returns this same array object, so changing its contents changes what every
     * caller of getAllColumns receives.
     */
    public static final String[] ALL_COLUMNS = {
            COLUMN_ID,
            COLUMN_POSITION,
            COLUMN_STATE,
            COLUMN_TYPE,
            COLUMN_OBJECT_IDENTIFIER,
            COLUMN_PRICE,
            COLUMN_TITLE,
            COLUMN_SUBTITLE,
            COLUMN_LOCNAME,
            COLUMN_DATA
    };

    public AppWidgetItemPeer(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @NonNull
    @Override
    public String getPrimaryKeyColumn() {
        return COLUMN_ID;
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
    public void addItemValues(ContentValues contentValues, AppWidgetItem item) {
        // Leaving _ID out for NO_ID items keeps the sentinel -1 from being written as a key.
        if (item.getId() != NO_ID) {
            contentValues.put(COLUMN_ID, item.getId());
        }
        contentValues.put(COLUMN_POSITION, item.getPosition());
        contentValues.put(COLUMN_STATE, item.getState());
        contentValues.put(COLUMN_TYPE, item.getType());
        // type 2 is stored by favorite id, type 3 by personal top seller id, others by product identifier
        if (item.getType() == 2) {
            contentValues.put(COLUMN_OBJECT_IDENTIFIER, item.getFavoriteId());
        } else if(item.getType() == 3) {
            contentValues.put(COLUMN_OBJECT_IDENTIFIER, item.getPersonalTopSellerId());
        } else {
            // For any type other than 2 or 3, the product identifier must be non-null, because it
            // is serialized to JSON here.
            contentValues.put(COLUMN_OBJECT_IDENTIFIER, item.getProductIdentifier().getSerializedJsonString());
        }
        contentValues.put(COLUMN_PRICE, item.getPrice());
        contentValues.put(COLUMN_TITLE, item.getTitle());
        contentValues.put(COLUMN_SUBTITLE, item.getSubtitle());
        contentValues.put(COLUMN_LOCNAME, item.getLocationName());
        contentValues.put(COLUMN_DATA, item.getDataString());
    }

    @Override
    public String[] appendPrimaryKeyValue(StringBuilder stringBuilder, AppWidgetItem item) {
        // Writes the numeric id straight into the filter text.
        stringBuilder.append(item.getId());
        return null;
    }

    @Override
    public String[] appendPrimaryKeyList(@NonNull StringBuilder stringBuilder,
                                            @NonNull List<AppWidgetItem> list) {
        // Builds a comma-separated id list: items with ids 4, 7 and 9 produce 4,7,9. Each id is
        // followed by a comma, and the last comma is trimmed afterwards.
        for (AppWidgetItem item : list) {
            stringBuilder.append(item.getId());
            stringBuilder.append(",");
        }
        // The list must not be empty, because this shortening step needs at least one appended
        // comma.
        stringBuilder.setLength(stringBuilder.length() - 1);
        return null;
    }

    @Override
    public void insertedId(@NonNull AppWidgetItem item, long insertId) {
        item.setId(insertId);
    }

    @Override
    public AppWidgetItem createItem(Cursor cursor) {
        return AppWidgetItem.fromCursor(cursor);
    }
}
