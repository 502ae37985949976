package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;

import java.util.UUID;

/**
 * One trip reminder (a local alarm for a connection): the connection, the request it was found
 * with, the reminder's id and kind. ConnectionAlertStorage keeps it under the connection's
 * checksum.
 */
public class ReminderSettings {

    public enum ReminderType {
        DEFAULT,
        CONNECTION_REMINDER,
        ACTIVE_CONNECTION_ALERT
    }

    public final Connection connection;
    @Nullable
    public final RequestParams3 aboParams;
    private final String id;
    public ReminderType type = ReminderType.DEFAULT;

    public ReminderSettings(@NonNull Connection connection, @Nullable RequestParams3 aboParams, @NonNull String id) {
        this.connection = connection;
        this.aboParams = aboParams;
        this.id = id;
    }

    /** A new reminder of this kind for the connection, under a new id. */
    public static ReminderSettings create(Context context, @NonNull Connection connection, @Nullable RequestParams3 aboParams, ReminderType type) {
        ReminderSettings reminder = new ReminderSettings(connection, aboParams, UUID.randomUUID().toString());
        reminder.type = type;
        return reminder;
    }

    public final String getId() {
        return id;
    }

    /** The reminded connection. */
    public final Connection getTrip() {
        return connection;
    }
}
