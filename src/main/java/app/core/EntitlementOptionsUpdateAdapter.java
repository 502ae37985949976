package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets the options of one entitlement: binds the serialized options, then the id.
 */
public final class EntitlementOptionsUpdateAdapter extends SharedSQLiteStatement {
    public EntitlementOptionsUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "UPDATE entitlementMeta SET entitlementOptions = ? WHERE id = ?";
    }
}
