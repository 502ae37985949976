/*
 * Inserts one entitlement meta record through the repository's insertion adapter inside a Room
 * transaction and returns Unit. The transaction is marked successful only after insert returns;
 * endTransaction in finally then commits it, or rolls it back if insert threw.
 */
package app.core;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import de.talnolor.data.ticketing.EntitlementMeta;

import java.util.concurrent.Callable;

public final class InsertEntitlementCallable implements Callable<Unit> {

    public final EntitlementsRepository holder;
    public final EntitlementMeta entitlement;

    public InsertEntitlementCallable(EntitlementsRepository repository, EntitlementMeta meta) {
        holder = repository;
        entitlement = meta;
    }

    @Override
    @NonNull
    public final Unit call() {
        RoomDatabase db = holder.database;
        db.beginTransaction();
        try {
            holder.metaInsertionAdapter.insert(entitlement);
            db.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
