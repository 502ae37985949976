package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the loading state of one entitlement (null clears it).
 */
public final class UpdateCallable implements Callable<Unit> {
    public final EntitlementsRepository repository;
    public final LoadingState loadingState;
    public final String id;

    public UpdateCallable(EntitlementsRepository repository, LoadingState loadingState, String id) {
        this.repository = repository;
        this.loadingState = loadingState;
        this.id = id;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement stmt = repository.statusUpdateAdapter.acquire();
        if (loadingState == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, EntitlementsRepository.loadingStateToString(repository, loadingState));
        }
        if (id == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, id);
        }
        repository.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            repository.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            repository.database.endTransaction();
            repository.statusUpdateAdapter.release(stmt);
        }
    }
}
