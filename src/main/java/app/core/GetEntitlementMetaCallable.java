/*
 * Reads one entitlementMeta row by id through EntitlementLoader and returns only the meta part of
 * the loaded entitlement, or null.
 */
package app.core;

import androidx.room.RoomSQLiteQuery;

import de.talnolor.data.ticketing.Entitlement;
import de.talnolor.data.ticketing.EntitlementMeta;

import java.util.concurrent.Callable;

/**
 * Reads the meta data of one entitlement, or null.
 */
public final class GetEntitlementMetaCallable implements Callable<EntitlementMeta> {
    public final EntitlementsRepository repository;
    public final String id;

    public GetEntitlementMetaCallable(EntitlementsRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final EntitlementMeta call() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM entitlementMeta WHERE id = ?", 1);
        // A null id binds SQL NULL, which matches no row under "id = ?".
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The loader runs the prepared query, and a null result from it gives null here instead of
        // a call on a missing entitlement.
        Entitlement entitlement = (Entitlement) new EntitlementLoader(repository, query).call();
        return entitlement != null ? entitlement.getMeta() : null;
    }
}
