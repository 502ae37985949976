/*
 * Runs one Room query inside a database transaction and turns its first row into an Entitlement,
 * pairing its metadata with content looked up by id. All rows are scanned once to gather ids, the
 * repository fills in contents for those ids, and only then is the first row mapped column by
 * column. String-encoded enums go through the repository's parse helpers, and options and display
 * state go through its type converters. The result is null when the query returns no rows.
 */
package app.core;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementContent;
import de.talnolor.data.ticketing.EntitlementMeta;
import de.talnolor.data.ticketing.EntitlementType;
import de.talnolor.spf.service.UsageClientMessage;
import de.talnolor.ticketing.TicketOption;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The call releases the query at its end, so each instance serves a single call.
 */
public final class EntitlementLoader implements Callable {
    public final RoomSQLiteQuery query;
    /**
     * Source of the database, the type converters and the parse helpers used while mapping.
     */
    public final EntitlementsRepository dao;

    public EntitlementLoader(EntitlementsRepository repository, RoomSQLiteQuery query) {
        this.dao = repository;
        this.query = query;
    }

    @Override
    @Nullable
    public final Object call() {
        RoomSQLiteQuery query = this.query;
        EntitlementsRepository repository = this.dao;
        UsageTypeConverters converters = repository.converters;
        RoomDatabase database = repository.database;
        // The id scan, the content fetch and the row read run in this one transaction;
        // setTransactionSuccessful is reached only if nothing throws, otherwise endTransaction
        // ends it without committing.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                // Each lookup throws if the result lacks the named column, so the query must
                // select all nineteen of these columns.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int sortingIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortingIndex");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int infoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                int providerIconUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "providerIconUrl");
                int loadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "loadURL");
                int errorUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "errorURL");
                int entitlementObjectTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entitlementObjectType");
                int loadingStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "loadingState");
                int httpStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "httpStatus");
                int purchasedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "purchasedAt");
                int validFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validFrom");
                int validUntilColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validUntil");
                int entitlementStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entitlementStatus");
                int bookingIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookingId");
                int entitlementOptionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "entitlementOptions");
                int displayStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "displayState");
                int bookeeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bookeeType");

                // Collect all ids first so the related contents can be loaded in one pass
                ArrayMap<String, EntitlementContent> contents = new ArrayMap<>();
                // Keys are ids with null values; a null id is skipped and a repeated id stays one
                // key, so rows with ids a, a and b give the keys a and b.
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                    if (id != null) {
                        contents.put(id, null);
                    }
                }
                // Rewinds to before the first row, since the scan left the cursor past the end.
                cursor.moveToPosition(-1);
                // The repository gets the whole id set at once, and its entries are read back
                // below by id.
                repository.fetchContentsInto(contents);

                Entitlement entitlement;
                // Only the first row becomes the result; later rows only add ids to the content
                // fetch.
                if (cursor.moveToFirst()) {
                    String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                    // Numeric columns are read without null checks, unlike the text columns.
                    int sortingIndex = cursor.getInt(sortingIndexColumn);
                    String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                    String info = cursor.isNull(infoColumn) ? null : cursor.getString(infoColumn);
                    String price = cursor.isNull(priceColumn) ? null : cursor.getString(priceColumn);
                    String providerIconUrl = cursor.isNull(providerIconUrlColumn) ? null : cursor.getString(providerIconUrlColumn);
                    String loadUrl = cursor.isNull(loadUrlColumn) ? null : cursor.getString(loadUrlColumn);
                    String errorUrl = cursor.isNull(errorUrlColumn) ? null : cursor.getString(errorUrlColumn);
                    EntitlementType entitlementObjectType = cursor.isNull(entitlementObjectTypeColumn) ? null
                            : EntitlementsRepository.parseEntitlementType(repository, cursor.getString(entitlementObjectTypeColumn));
                    LoadingState loadingState = cursor.isNull(loadingStateColumn) ? null
                            : EntitlementsRepository.parseLoadingState(repository, cursor.getString(loadingStateColumn));
                    int httpStatus = cursor.getInt(httpStatusColumn);
                    long purchasedAt = cursor.getLong(purchasedAtColumn);
                    long validFrom = cursor.getLong(validFromColumn);
                    long validUntil = cursor.getLong(validUntilColumn);
                    TicketStatus entitlementStatus = cursor.isNull(entitlementStatusColumn) ? null
                            : EntitlementsRepository.parseEntitlementStatus(repository, cursor.getString(entitlementStatusColumn));
                    String bookingId = cursor.isNull(bookingIdColumn) ? null : cursor.getString(bookingIdColumn);
                    // The converters decode options and display state, and they receive null when
                    // the column is NULL.
                    List<TicketOption> entitlementOptions = converters.toEntitlementOptions(cursor.isNull(entitlementOptionsColumn) ? null
                            : cursor.getString(entitlementOptionsColumn));
                    UsageClientMessage displayState = converters.toDisplayState(cursor.isNull(displayStateColumn) ? null
                            : cursor.getString(displayStateColumn));
                    ProductCategory bookeeType = cursor.isNull(bookeeTypeColumn) ? null
                            : EntitlementsRepository.parseProductCategory(repository, cursor.getString(bookeeTypeColumn));
                    EntitlementMeta meta = new EntitlementMeta(id, sortingIndex, name, info, price, providerIconUrl,
                            loadUrl, errorUrl, entitlementObjectType, loadingState, httpStatus, purchasedAt, validFrom,
                            validUntil, entitlementStatus, bookingId, entitlementOptions, displayState, bookeeType);
                    // Rereads the id to key the content; a null id, or an id with no filled entry,
                    // gives null content.
                    String contentKey = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                    EntitlementContent content = contentKey != null ? contents.get(contentKey) : null;
                    entitlement = new Entitlement(meta, content);
                } else {
                    entitlement = null;
                }
                // Also reached for an empty result, so a null return still commits.
                database.setTransactionSuccessful();
                return entitlement;
            } finally {
                // Closing the cursor and releasing the query happen on every path, before the
                // outer finally ends the transaction.
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
