/*
 * Room insertion adapter that writes RssEvent rows into the event table and replaces any row that
 * conflicts. createQuery supplies a statement with seven placeholders, and bind fills them from
 * one event in column order. String fields are bound as text, the three calendar fields are turned
 * into Long timestamps through CalendarConverters, and every null value is bound as SQL NULL.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.rss.RssDatabase;
import de.talnolor.data.rss.RssEvent;

public final class RssEventInsertionAdapter extends EntityInsertionAdapter<RssEvent> {
    public RssEventInsertionAdapter(RssDatabase database) {
        super(database);
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @Nullable RssEvent rssEvent) {
        RssEvent rssEvent2 = rssEvent;
        if (rssEvent2.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, rssEvent2.getId());
        }
        if (rssEvent2.getMessage() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, rssEvent2.getMessage());
        }
        // A null from the converter is bound as NULL rather than unboxed, which would throw.
        Long receivedTimestamp = CalendarConverters.myCalendarToTimestamp(rssEvent2.getReceivedDate());
        if (receivedTimestamp == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindLong(3, receivedTimestamp.longValue());
        }
        Long relevantTimestamp = CalendarConverters.myCalendarToTimestamp(rssEvent2.getRelevantDate());
        if (relevantTimestamp == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, relevantTimestamp.longValue());
        }
        Long visitTimestamp = CalendarConverters.myCalendarToTimestamp(rssEvent2.getVisitDate());
        if (visitTimestamp == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, visitTimestamp.longValue());
        }
        if (rssEvent2.getPushId() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, rssEvent2.getPushId());
        }
        if (rssEvent2.getChannelId() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, rssEvent2.getChannelId());
        }
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR REPLACE means inserting an event that conflicts with a stored row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `event` (`id`,`message`,`receivedDate`,`relevantDate`,`visitDate`,`pushId`,`channelId`) VALUES (?,?,?,?,?,?,?)";
    }
}
