/*
 * Room gets the SQL from createQuery and fills its two placeholders in bind for each
 * EntitlementContent.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.ticketing.EntitlementContent;

/**
 * Writes an EntitlementContent as one row of entitlementContent, replacing the row of the same
 * entitlement.
 */
public final class EntitlementContentInsertionAdapter extends EntityInsertionAdapter<EntitlementContent> {
    public EntitlementContentInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, EntitlementContent value) {
        // The positions 1 and 2 follow the column order of the query, entitlementId and then
        // value.
        stmt.bindString(1, value.getEntitlementId());
        stmt.bindString(2, value.getValue());
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `entitlementContent` (`entitlementId`,`value`) VALUES (?,?)";
    }
}
