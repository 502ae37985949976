/*
 * Room data access for tracking events. insert writes one event inside a transaction through the
 * insert adapter. getAll reads every row of tracking_event, newest timestamp first, into
 * TrackingEvent objects.
 */
package app.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnolor.data.MyCalendar;
import de.talnolor.data.tracking.TrackingDatabase;
import de.talnolor.data.tracking.TrackingEvent;

import java.util.ArrayList;

public final class TrackingEventDaoImpl implements TrackingDao {
    public final RoomDatabase database;
    public final TrackingEventInsertAdapter insertAdapter;

    public TrackingEventDaoImpl(@NonNull TrackingDatabase database) {
        this.database = database;
        this.insertAdapter = new TrackingEventInsertAdapter(database);
    }

    @Override
    public final void insert(TrackingEvent trackingEvent) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        try {
            this.insertAdapter.insert(trackingEvent);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        String trackingKey;
        String parameter;
        // The query has no bind arguments, hence 0; the pooled query object is released on every
        // path below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM tracking_event ORDER BY timestamp DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Columns are looked up by name once, before the loop, so a missing column throws
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "trackingKey");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "parameter");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                if (query.isNull(columnIndexOrThrow)) {
                    trackingKey = null;
                } else {
                    trackingKey = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    parameter = null;
                } else {
                    parameter = query.getString(columnIndexOrThrow2);
                }
                // A null timestamp column is passed to the converter as null rather than 0.
                MyCalendar myCalendarFromTimestamp = DataConverters.myCalendarFromTimestamp(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3)));
                TrackingEvent event = new TrackingEvent(trackingKey, parameter, myCalendarFromTimestamp);
                // The id is not a constructor argument, so it is set after the event is built.
                event.setId(query.getInt(columnIndexOrThrow4));
                arrayList.add(event);
            }
            // Cursor and query are released here on success, and again in the catch on failure,
            // which then rethrows the original error.
            query.close();
            acquire.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }
}
