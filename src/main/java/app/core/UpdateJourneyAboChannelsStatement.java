/*
 * Room shared statement that sets subscribedChannelIds on every journey_abo row, because the query
 * has no WHERE clause; the one placeholder binds the new value.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import de.talnolor.data.push.PushDatabase;

public final class UpdateJourneyAboChannelsStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        String query = "UPDATE journey_abo SET subscribedChannelIds = ?";
        return query;
    }

    public UpdateJourneyAboChannelsStatement(final PushDatabase database) {
        super(database);
    }
}
