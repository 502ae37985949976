/*
 * Callable that runs the DAO's shared eventDeleteStatement for one id and key inside a Room
 * transaction and returns Unit.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateTimestampCallable implements Callable {

    public final RssDaoImpl dao;
    public final long id;
    public final String key;

    public UpdateTimestampCallable(RssDaoImpl dao, long id, String key) {
        this.dao = dao;
        this.id = id;
        this.key = key;
    }

    @NonNull
    @Override
    public final Object call() {

        RssDaoImpl that = dao;

        SharedSQLiteStatement sharedsqlitestatement = that.eventDeleteStatement;
        RoomDatabase roomdatabase = that.db;
        SupportSQLiteStatement supportsqlitestatement = sharedsqlitestatement.acquire();
        supportsqlitestatement.bindLong(1, id);
        // Parameter 2 is bound as SQL NULL when key is null, so a null key is accepted.
        if (key == null) {
            supportsqlitestatement.bindNull(2);
        } else {
            supportsqlitestatement.bindString(2, key);
        }
        Unit result;
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the transaction back.
            roomdatabase.beginTransaction();
            try {
                supportsqlitestatement.executeUpdateDelete();
                roomdatabase.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                roomdatabase.endTransaction();
            }
        } finally {
            // The outer finally hands the statement back to SharedSQLiteStatement even when the
            // transaction fails, so later calls can acquire it again.
            sharedsqlitestatement.release(supportsqlitestatement);
        }
        return result;
    }
}
