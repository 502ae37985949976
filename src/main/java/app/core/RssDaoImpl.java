/*
 * Reads and writes the news channels, items and events of the RSS database. Every read goes
 * through queryList, which binds string arguments, turns each cursor row into an object with
 * readChannel, readItem or readEvent, and then frees the cursor and the query. Observable reads
 * (Flow and LiveData) rerun their loader whenever one of the tables they list changes. Writes that
 * touch several rows run inside one database transaction. Shared statements are acquired, bound
 * and then released in finally blocks.
 */
package app.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.rss.ChannelWithItems;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssDao;
import de.talnolor.data.rss.RssDatabase;
import de.talnolor.data.rss.RssEvent;
import de.talnolor.data.rss.RssItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * The news tables' DAO in the form Room generates: the statements live in RssItemInsertAdapter,
 * RssEventInsertionAdapter, EventUpsertAdapter, UpdateImageStatement2 and UpdateTimestampCallable.
 */
public final class RssDaoImpl implements RssDao {
    /**
     * The database behind every query, transaction and statement here, including the ones the
     * helper adapters compile.
     */
    public final RoomDatabase db;
    public final RssItemInsertAdapter itemInsertAdapter;
    public final RssEventInsertionAdapter eventInsertAdapter;
    public final EventUpsertAdapter pushIdStatement;
    public final UpdateImageStatement2 imageStatement;
    /** Sets an item's read date (argument 1) by item id (argument 2). */
    public final SharedSQLiteStatement eventDeleteStatement;
    /**
     * Writes whole channel rows; INSERT OR REPLACE means a channel whose id already exists
     * replaces its old row instead of failing.
     */
    public final EntityInsertionAdapter<RssChannel> channelInsertAdapter;

    /**
     * The column order here fixes the cursor positions that readChannel reads, from id at 0 to
     * image_data at 12, so the two must change together.
     */
    private static final String CHANNEL_COLUMNS = "`id`,`name`,`url`,`description`,`subscribable`,`automaticDisplay`,`link`,`publishDate`,`order`,`pushId`,`image_url`,`image_externalUrl`,`image_data`";

    public RssDaoImpl(@NonNull RssDatabase database) {
        this.db = database;
        this.itemInsertAdapter = new RssItemInsertAdapter(database);
        this.eventInsertAdapter = new RssEventInsertionAdapter(database);
        this.pushIdStatement = new EventUpsertAdapter(database);
        this.imageStatement = new UpdateImageStatement2(database);
        this.eventDeleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE item SET readDate = ? WHERE id = ?";
            }
        };
        this.channelInsertAdapter = new EntityInsertionAdapter<RssChannel>(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `channel` (" + CHANNEL_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, RssChannel channel) {
                // Positions 1 to 13 follow CHANNEL_COLUMNS; the booleans at 5 and 6 are stored as
                // 1 or 0 and read back as nonzero.
                statement.bindString(1, channel.getId());
                statement.bindString(2, channel.getName());
                statement.bindString(3, channel.getUrl());
                bindOrNull(statement, 4, channel.getDescription());
                statement.bindLong(5, channel.getSubscribable() ? 1 : 0);
                statement.bindLong(6, channel.getAutomaticDisplay() ? 1 : 0);
                bindOrNull(statement, 7, channel.getLink());
                statement.bindLong(8, channel.getPublishDate());
                statement.bindLong(9, channel.getOrder());
                statement.bindString(10, channel.getPushId());
                // The icon spreads over the last three columns; without an icon all three are
                // null, and that is exactly the case in which readImage returns null again.
                RssImage icon = channel.getIcon();
                bindOrNull(statement, 11, icon == null ? null : icon.url);
                bindOrNull(statement, 12, icon == null ? null : icon.externalUrl);
                if (icon == null || icon.data == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindBlob(13, icon.data);
                }
            }
        };
    }

    /**
     * Null strings must go through bindNull, because a nullable column such as description or link
     * would otherwise have no value to bind.
     */
    private static void bindOrNull(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Close runs even when the update throws, and an IOException from close is dropped, so it
     * never hides the update's own outcome.
     */
    private static void executeAndClose(SupportSQLiteStatement statement) {
        try {
            statement.executeUpdateDelete();
        } finally {
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads the three image columns that start at first. It returns null only when url, external
     * url and data are all null; if any one is set, an image is built and the null ones stay null
     * inside it.
     */
    private static RssImage readImage(Cursor c, int first) {
        if (c.isNull(first) && c.isNull(first + 1) && c.isNull(first + 2)) {
            return null;
        }
        return new RssImage(c.getString(first), c.getString(first + 1), c.getBlob(first + 2));
    }

    private static RssChannel readChannel(Cursor c) {
        // Reads by position: boolean columns 4 and 5 become true when nonzero, and readImage(c,
        // 10) covers columns 10 to 12.
        RssChannel channel = new RssChannel(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                c.getInt(4) != 0, c.getInt(5) != 0, c.getString(6), c.getLong(7), c.getInt(8), readImage(c, 10));
        // pushId, column 9, is set after construction because the constructor does not take it.
        channel.setPushId(c.getString(9));
        return channel;
    }

    private static RssItem readItem(Cursor c) {
        // The queries read items with SELECT *, so positions 0 to 10 depend on the item table's
        // column order; column 7, the read date, stays null when unread, and the image covers
        // columns 8 to 10.
        return new RssItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getLong(5),
                c.getString(6), c.isNull(7) ? null : c.getLong(7), readImage(c, 8));
    }

    private static RssEvent readEvent(Cursor c) {
        // The three timestamp columns at 2 to 4 may be null; each passes to the calendar converter
        // as a nullable Long.
        return new RssEvent(c.getString(0), c.getString(1),
                CalendarConverters.timestampToMyCalendar(c.isNull(2) ? null : c.getLong(2)),
                CalendarConverters.timestampToMyCalendar(c.isNull(3) ? null : c.getLong(3)),
                CalendarConverters.timestampToMyCalendar(c.isNull(4) ? null : c.getLong(4)),
                c.getString(5), c.getString(6));
    }

    private <T> List<T> queryList(String sql, String[] args, java.util.function.Function<Cursor, T> reader) {
        // Binds every argument as a string at 1-based positions, so args must match the
        // placeholders one for one, and an empty array fits a query without any.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            query.bindString(i + 1, args[i]);
        }
        Cursor cursor = db.query(query, null);
        try {
            List<T> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(reader.apply(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Fills items and events of each channel, keyed by channel id. */
    public final void fillEvents(ArrayMap<String, ChannelWithItems> channels) {
        // Items come newest first and are appended in that order, so each channel's list stays
        // newest first; an item whose channel is not in the map is skipped.
        for (RssItem item : queryList("SELECT * FROM item ORDER BY publishDate DESC", new String[0], RssDaoImpl::readItem)) {
            ChannelWithItems channel = channels.get(item.getChannelId());
            if (channel != null) {
                List<RssItem> items = new ArrayList<>(channel.getItems());
                items.add(item);
                channel.setItems(items);
            }
        }
        // Same for events, ordered by receivedDate: each matching channel gets a fresh copy of its
        // list with the event appended.
        for (RssEvent event : queryList("SELECT * FROM event ORDER BY receivedDate DESC", new String[0], RssDaoImpl::readEvent)) {
            ChannelWithItems channel = channels.get(event.getChannelId());
            if (channel != null) {
                List<RssEvent> events = new ArrayList<>(channel.getEvents());
                events.add(event);
                channel.setEvents(events);
            }
        }
    }

    private List<ChannelWithItems> loadChannelsWithItems(String channelId) {
        // A null channelId loads every channel; otherwise the WHERE clause limits the result to
        // that id, and the result is still ordered by `order`.
        String sql = "SELECT " + CHANNEL_COLUMNS + " FROM channel" + (channelId == null ? "" : " WHERE id = ?") + " ORDER BY `order`";
        List<RssChannel> channels = queryList(sql, channelId == null ? new String[0] : new String[]{channelId}, RssDaoImpl::readChannel);
        ArrayMap<String, ChannelWithItems> byId = new ArrayMap<>();
        List<ChannelWithItems> result = new ArrayList<>();
        for (RssChannel channel : channels) {
            // byId and result hold the same ChannelWithItems objects, so whatever MapCallback sets
            // on the entries of byId also shows in the returned list, in channel order.
            ChannelWithItems withItems = new ChannelWithItems(channel, new ArrayList<>(), new ArrayList<>());
            byId.put(channel.getId(), withItems);
            result.add(withItems);
        }
        new MapCallback(this).invoke(byId);
        return result;
    }

    @Override
    public Flow<List<RssChannelWithUnreadCount>> channelsWithUnreadCount() {
        // Recomputed whenever the channel or item table changes. COUNT(*) always returns exactly
        // one row, so get(0) always finds a count, 0 for a channel with no unread items.
        return CoroutinesRoom.createFlow(db, false, new String[]{"channel", "item"}, () -> {
            List<RssChannelWithUnreadCount> result = new ArrayList<>();
            for (RssChannel channel : getChannels()) {
                List<Integer> count = queryList("SELECT COUNT(*) FROM item WHERE channelId = ? AND readDate IS NULL",
                        new String[]{channel.getId()}, c -> c.getInt(0));
                result.add(new RssChannelWithUnreadCount(channel, count.get(0)));
            }
            return result;
        });
    }

    @Override
    public Flow<List<ChannelWithItems>> channelsWithItems() {
        return CoroutinesRoom.createFlow(db, false, new String[]{"channel", "item", "event"}, () -> loadChannelsWithItems(null));
    }

    @Override
    public LiveData<List<ChannelWithItems>> channelsWithItemsLiveData() {
        return db.getInvalidationTracker().createLiveData(new String[]{"channel", "item", "event"}, false, () -> loadChannelsWithItems(null));
    }

    @Override
    public Flow<ChannelWithItems> observeChannel(@NonNull String channelId) {
        // Emits null when the channel id matches no row, for example after the channel has been
        // deleted.
        return CoroutinesRoom.createFlow(db, false, new String[]{"channel", "item", "event"}, () -> {
            List<ChannelWithItems> list = loadChannelsWithItems(channelId);
            return list.isEmpty() ? null : list.get(0);
        });
    }

    @Override
    public LiveData<RssItem> latestItem() {
        // Rerun on each change to the item table; emits null while the table is empty.
        return db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, (Callable<RssItem>) () -> {
            List<RssItem> items = queryList("SELECT * FROM item ORDER BY publishDate DESC LIMIT 1", new String[0], RssDaoImpl::readItem);
            return items.isEmpty() ? null : items.get(0);
        });
    }

    @Override
    @NonNull
    public List<RssChannel> getChannels() {
        return queryList("SELECT " + CHANNEL_COLUMNS + " FROM channel ORDER BY `order`", new String[0], RssDaoImpl::readChannel);
    }

    @Override
    public void insertChannels(@NonNull List<RssChannel> channels) {
        // All channels are written in one transaction, so a failure partway leaves none of them
        // inserted.
        db.runInTransaction(() -> channelInsertAdapter.insert(channels));
    }

    @Override
    public void deleteChannelsExcept(@NonNull List<String> ids) {
        // Each channel whose id is missing from ids loses its items and events first, then its own
        // row, all in one transaction; an empty ids list deletes every channel.
        db.runInTransaction(() -> {
            for (RssChannel channel : getChannels()) {
                if (!ids.contains(channel.getId())) {
                    for (String table : new String[]{"item", "event"}) {
                        SupportSQLiteStatement statement = db.compileStatement("DELETE FROM " + table + " WHERE channelId = ?");
                        statement.bindString(1, channel.getId());
                        executeAndClose(statement);
                    }
                    SupportSQLiteStatement statement = db.compileStatement("DELETE FROM channel WHERE id = ?");
                    statement.bindString(1, channel.getId());
                    executeAndClose(statement);
                }
            }
        });
    }

    @Override
    public void replaceItems(@NonNull String channelId, @NonNull List<RssItem> items) {
        db.runInTransaction(() -> {
            Map<String, Long> readDates = new HashMap<>();
            // Read dates are saved before the delete because the new items arrive without them.
            // Example: old item "a" read at 1000, new "a" with null readDate is given 1000.
            for (RssItem old : queryList("SELECT * FROM item WHERE channelId = ?", new String[]{channelId}, RssDaoImpl::readItem)) {
                readDates.put(old.getId(), old.getReadDate());
            }
            SupportSQLiteStatement delete = db.compileStatement("DELETE FROM item WHERE channelId = ?");
            delete.bindString(1, channelId);
            executeAndClose(delete);
            for (RssItem item : items) {
                // A read date already set on the new item wins; an id that is not among the old
                // items gets null from the map and stays unread. The passed items are changed in
                // place.
                if (item.getReadDate() == null) {
                    item.setReadDate(readDates.get(item.getId()));
                }
            }
            itemInsertAdapter.insert(items);
        });
    }

    @Override
    public void saveImage(@NonNull String itemId, byte[] data) {
        SupportSQLiteStatement statement = imageStatement.acquire();
        // Null data stores a null image for the item.
        if (data == null) {
            statement.bindNull(1);
        } else {
            statement.bindBlob(1, data);
        }
        statement.bindString(2, itemId);
        try {
            // The statement is handed back in the finally block even when the update throws, so
            // the shared statement can be acquired again.
            db.runInTransaction(statement::executeUpdateDelete);
        } finally {
            imageStatement.release(statement);
        }
    }

    @Override
    public void markAsRead(long readDate, @NonNull String itemId) {
        new UpdateTimestampCallable(this, readDate, itemId).call();
    }

    @Override
    public void setPushId(@NonNull String channelId, @NonNull String pushId) {
        SupportSQLiteStatement statement = pushIdStatement.acquire();
        // Placeholder 1 takes the push id and placeholder 2 the channel id, the order the update
        // statement expects.
        statement.bindString(1, pushId);
        statement.bindString(2, channelId);
        try {
            db.runInTransaction(statement::executeUpdateDelete);
        } finally {
            pushIdStatement.release(statement);
        }
    }

    @Override
    public void insertEvent(@NonNull RssEvent event) {
        // One event is written inside its own transaction.
        db.runInTransaction(() -> eventInsertAdapter.insert(event));
    }

    @Override
    public int countSubscriptions() {
        return queryList("SELECT COUNT(*) FROM channel WHERE pushId != ''", new String[0], c -> c.getInt(0)).get(0);
    }
}
