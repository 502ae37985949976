/*
 * Runs a Room query on the repository's database that reads every entitlementContent row into an
 * EntitlementContent of id and value, in the order the database returns the rows.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import de.talnolor.data.ticketing.EntitlementContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads all content rows.
 */
public final class GetAllContentsCallable implements Callable<List<EntitlementContent>> {
    public final EntitlementsRepository repository;

    public GetAllContentsCallable(EntitlementsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final List<EntitlementContent> call() {
        // The query takes 0 arguments because the statement has no placeholders, and the finally
        // block releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT entitlementId, value FROM entitlementContent", 0);
        Cursor cursor = DBUtil.query(repository.database, query, false, null);
        try {
            // The capacity is the row count, so 3 rows fill the list without it growing. An empty
            // table gives an empty list, not null.
            List<EntitlementContent> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new EntitlementContent(cursor.getString(0), cursor.getString(1)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
