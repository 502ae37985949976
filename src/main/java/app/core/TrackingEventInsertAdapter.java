package app.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnolor.data.tracking.TrackingEvent;

/**
 * Room's insert of one tracking_event row, as its processor makes it for TrackingDao's insert: an id
 * of 0 is bound as NULL, so the table assigns the id.
 */
public final class TrackingEventInsertAdapter extends EntityInsertionAdapter<TrackingEvent> {

    public TrackingEventInsertAdapter(@NonNull RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
        return "INSERT OR ABORT INTO `tracking_event` (`trackingKey`,`parameter`,`timestamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, @NonNull TrackingEvent entity) {
        statement.bindString(1, entity.getTrackingKey());
        statement.bindString(2, entity.getParameter());
        Long timestamp = DataConverters.myCalendarToTimestamp(entity.getTimestamp());
        if (timestamp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, timestamp);
        }
        statement.bindLong(4, entity.getId());
    }
}
