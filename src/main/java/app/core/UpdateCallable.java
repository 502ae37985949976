/*
 * Runs one shared SQL update statement on the entitlements database inside a transaction and
 * returns Unit. The statement's two parameters come from the loading state, converted to text by
 * the repository, and the tag; a null for either binds SQL NULL.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateCallable implements Callable {
    public final EntitlementsRepository repository;
    public final LoadingState scanProvider;
    public final String tag;

    public UpdateCallable(EntitlementsRepository repository, LoadingState scanProvider, String tag) {
        this.repository = repository;
        this.scanProvider = scanProvider;
        this.tag = tag;
    }

    @Override
    @NonNull
    public final Object call() {
        EntitlementsRepository entitlementsRepository = this.repository;
        SharedSQLiteStatement sharedSQLiteStatement = entitlementsRepository.statusUpdateAdapter;
        RoomDatabase roomDatabase = entitlementsRepository.database;
        // Released in the outer finally, so the shared statement is handed back to Room even when
        // the update or transaction throws.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        LoadingState entitlementScanProvider = this.scanProvider;
        if (entitlementScanProvider == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, EntitlementsRepository.loadingStateToString(entitlementsRepository, entitlementScanProvider));
        }
        String str = this.tag;
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        Unit result;
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Reached only if the update succeeds; otherwise endTransaction closes the
                // transaction without it being marked successful, so Room rolls it back.
                roomDatabase.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(acquire);
        }
        return result;
    }
}
