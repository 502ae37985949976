/*
 * Room shared statement that sets one RSS item's image_data by id. The first bound argument is the
 * image data and the second is the item id.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;

import de.talnolor.data.rss.RssDatabase;

public final class UpdateImageStatement2 extends SharedSQLiteStatement {
    public UpdateImageStatement2(RssDatabase rssDatabase) {
        super(rssDatabase);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE item SET image_data = ? WHERE id = ?";
    }
}
