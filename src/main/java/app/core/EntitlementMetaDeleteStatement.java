/*
 * Shared Room statement that removes every row of entitlementMeta when executed.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import de.talnolor.data.ticketing.EntitlementsDatabase;

public final class EntitlementMetaDeleteStatement extends SharedSQLiteStatement {
    public EntitlementMetaDeleteStatement(EntitlementsDatabase __db) {
        super(__db);
    }

    @Override
    @NonNull
    public String createQuery() {
        // There is no WHERE clause and there are no bound arguments, so the whole table is
        // emptied.
        String _query = "DELETE FROM entitlementMeta";
        return _query;
    }
}
