/*
 * When called as a Callable, inserts one entitlement content record inside a database transaction
 * and returns kotlin Unit on success.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import de.talnolor.data.ticketing.EntitlementContent;

import java.util.concurrent.Callable;

public final class EntitlementInsertCall implements Callable {

    public final EntitlementsRepository database;
    public final EntitlementContent content;

    public EntitlementInsertCall(EntitlementsRepository entitlementsRepository, EntitlementContent entitlementContent) {
        database = entitlementsRepository;
        content = entitlementContent;
    }

    @NonNull
    public final Object call() {
        RoomDatabase repository = database.database;
        repository.beginTransaction();

        try {
            database.contentInsertionAdapter.insert(content);
            // Success is marked only after the insert returns, so if the insert throws,
            // endTransaction in finally ends the transaction without committing it.
            repository.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            repository.endTransaction();
        }
    }
}
