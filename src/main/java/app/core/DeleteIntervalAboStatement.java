/*
 * Room shared statement that deletes the interval_abo row whose id is bound to the single
 * placeholder.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import de.talnolor.data.push.PushDatabase;

public final class DeleteIntervalAboStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        String query = "DELETE FROM interval_abo WHERE id = ?";
        return query;
    }

    public DeleteIntervalAboStatement(final PushDatabase database) {
        super(database);
    }
}
