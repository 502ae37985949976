/*
 * Binds an RssItem to Room's insert statement for the item table, replacing any conflicting row.
 * Null text and readDate values are bound as SQL NULL. The three image columns come from the
 * embedded RssImage and are all NULL when there is no image.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.rss.RssDatabase;
import de.talnolor.data.rss.RssItem;

public final class RssItemInsertAdapter extends EntityInsertionAdapter {
    public RssItemInsertAdapter(RssDatabase database) {
        super(database);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @Nullable Object entity) {
        // The entity must be a non-null RssItem; anything else fails on this cast or on the first
        // getter.
        RssItem item = (RssItem) entity;
        // Parameter indices are 1-based and must follow the column order in createQuery.
        if (item.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, item.getId());
        }

        if (item.getChannelId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.getChannelId());
        }

        if (item.getTitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, item.getTitle());
        }

        if (item.getLink() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, item.getLink());
        }

        if (item.getDescription() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.getDescription());
        }

        // publishDate is bound without a null check, unlike the other columns.
        statement.bindLong(6, item.getPublishDate());

        if (item.getCategory() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, item.getCategory());
        }

        if (item.getReadDate() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, item.getReadDate());
        }

        RssImage rssImage = item.getImage();
        if (rssImage != null) {
            String url = rssImage.url;
            if (url == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, url);
            }
            String externalUrl = rssImage.externalUrl;
            if (externalUrl == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, externalUrl);
            }
            byte[] data = rssImage.data;
            if (data == null) {
                statement.bindNull(11);
            } else {
                statement.bindBlob(11, data);
            }
        } else {
            // All three image slots are still bound, so no value from an earlier bind stays on a
            // reused statement.
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
        }
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Eleven placeholders, matching indices 1 to 11 in bind.
        return "INSERT OR REPLACE INTO `item` (`id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
