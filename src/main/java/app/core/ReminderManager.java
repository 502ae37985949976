package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip reminders kept on the device. Each one is a connection alert in
 * {@link ConnectionAlertStorage}, keyed by its connection's checksum.
 */
public final class ReminderManager {

    private static ReminderManager instance;

    public final Context context;
    public final ConnectionAlertStorage reminderStore = new ConnectionAlertStorage();

    private ReminderManager(Context context) {
        this.context = context;
    }

    public static synchronized ReminderManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ReminderManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Every stored reminder; an alert whose connection can't be read is left out. */
    public synchronized List<ReminderSettings> getReminders() {
        ArrayList<ReminderSettings> reminders = new ArrayList<>();
        for (String checksum : reminderStore.alertStorage.keys()) {
            ReminderSettings reminder = reminderStore.loadAlert(checksum);
            if (reminder != null) {
                reminders.add(reminder);
            }
        }
        return reminders;
    }

    public List<ReminderSettings> getAll() {
        return getReminders();
    }

    /** Drops the reminder with its stored connection and request. */
    public synchronized void remove(@NonNull ReminderSettings reminder) {
        String checksum = reminder.connection.getChecksum();
        reminderStore.alertStorage.remove(checksum);
        reminderStore.connectionStorage.deleteConnection(checksum);
        reminderStore.requestStorage.remove(checksum);
    }
}
