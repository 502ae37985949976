/*
 * Room adapter that deletes one entitlementMeta row for each entity it is given. Room compiles the
 * SQL from createQuery, then calls bind for each entity before the delete runs.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.ticketing.EntitlementMeta;

/**
 * Deletes the entitlementMeta row of an EntitlementMeta, found by its id.
 */
public final class EntitlementMetaDeletionAdapter extends EntityDeletionOrUpdateAdapter<EntitlementMeta> {
    public EntitlementMetaDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement stmt, EntitlementMeta value) {
        // Index 1 is the query's only placeholder, and SQLite parameter indexes start at 1.
        stmt.bindString(1, value.getId());
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM `entitlementMeta` WHERE `id` = ?";
    }
}
