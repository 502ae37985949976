/*
 * Reusable Room statement that deletes every content row of one entitlement; the caller binds the
 * entitlement id to its single placeholder before running it.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import de.talnolor.data.ticketing.EntitlementsDatabase;

public final class DeleteEntitlementContentStatement extends SharedSQLiteStatement {
    public DeleteEntitlementContentStatement(EntitlementsDatabase enclosing) {
        super(enclosing);
    }

    @Override
    public @NonNull
    String createQuery() {
        return "DELETE FROM entitlementContent WHERE entitlementId = ?";
    }
}
