package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the loading state of one entitlement: binds the state name, then the id.
 */
public final class EntitlementStatusUpdateAdapter extends SharedSQLiteStatement {
    public EntitlementStatusUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "UPDATE entitlementMeta SET loadingState = ? WHERE id = ?";
    }
}
