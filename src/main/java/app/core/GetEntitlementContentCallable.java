/*
 * Looks up the entitlementContent row whose entitlementId equals id and returns it as an
 * EntitlementContent, or null when no row matches.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import de.talnolor.data.ticketing.EntitlementContent;

import java.util.concurrent.Callable;

/**
 * Reads the content row of one entitlement, or null.
 */
public final class GetEntitlementContentCallable implements Callable<EntitlementContent> {
    public final EntitlementsRepository repository;
    public final String id;

    public GetEntitlementContentCallable(EntitlementsRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final EntitlementContent call() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT entitlementId, value FROM entitlementContent WHERE entitlementId = ?", 1);
        // A null id is bound as SQL NULL, and since "entitlementId = NULL" is never true in SQL,
        // the query finds no row and the call returns null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        Cursor cursor = DBUtil.query(repository.database, query, false, null);
        try {
            // Only the first matching row is read, and any further matches are ignored.
            return cursor.moveToFirst() ? new EntitlementContent(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
