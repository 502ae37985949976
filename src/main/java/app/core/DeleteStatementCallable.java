/*
 * Runs the repository's shared Room update/delete statement for a single key inside a database
 * transaction, as a Callable that returns Unit for Kotlin callers. The statement is acquired from
 * the adapter and bound with the key. It is released again even when the transaction or the
 * execution throws. The transaction commits only if executeUpdateDelete returns normally.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteStatementCallable implements Callable {
    public final EntitlementsRepository repository;
    public final String key;

    public DeleteStatementCallable(EntitlementsRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() {
        EntitlementsRepository entitlementsRepository = this.repository;
        SharedSQLiteStatement sharedSQLiteStatement = entitlementsRepository.optionsUpdateAdapter;
        RoomDatabase roomDatabase = entitlementsRepository.database;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        String str = this.key;
        // A null key binds SQL NULL to the first placeholder instead of a string.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marking success before endTransaction is what makes the change commit; an
                // exception skips this line and the transaction rolls back.
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared adapter even if
            // beginTransaction itself throws.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
