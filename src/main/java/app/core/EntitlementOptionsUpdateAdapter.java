/*
 * Reusable Room statement that deletes the entitlementMeta row whose id the caller binds to
 * parameter 1, after acquiring the statement and before releasing it.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the entitlementMeta row with the bound id.
 */
public final class EntitlementOptionsUpdateAdapter extends SharedSQLiteStatement {
    public EntitlementOptionsUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "DELETE FROM entitlementMeta WHERE id = ?";
    }
}
