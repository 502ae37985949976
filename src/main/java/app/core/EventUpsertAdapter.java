/*
 * Room shared statement that sets a channel's pushId by id. The pushId binds to the first
 * placeholder and the channel id to the second.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import de.talnolor.data.rss.RssDatabase;

public final class EventUpsertAdapter extends SharedSQLiteStatement {
    public EventUpsertAdapter(RssDatabase rssDatabase) {
        super(rssDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final @NonNull String createQuery() {
        return "UPDATE channel SET pushId = ? WHERE id = ?";
    }
}
