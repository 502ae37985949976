package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip reminders kept on the device. Each one is a connection alert in
 * {@link ConnectionAlertStorage}, keyed by its connection's checksum.
 */
public final class ReminderManager {

    static ReminderManager instance;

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

    /** The reminder kept for this connection (by its checksum), or null. */
    @Nullable
    public synchronized ReminderSettings findReminder(@Nullable Connection connection) {
        return connection == null ? null : reminderStore.loadAlert(connection.getChecksum());
    }

    /**
     * Keeps the reminder and, with [withAlarms], arms a stop alert for the departure of each
     * section that has a departure time and for the final arrival (at the realtime times with
     * [realtime]).
     */
    public synchronized void addReminder(@NonNull ReminderSettings reminder, boolean withAlarms, boolean realtime) {
        reminderStore.saveAlert(reminder);
        Connection con = reminder.connection;
        if (!withAlarms) {
            return;
        }
        int last = con.getSectionCount() - 1;
        for (int i = 0; i <= last; i++) {
            if (con.getSection(i).getDepartureStop().getDepartureTime() < 0) {
                continue;
            }
            schedule(new ConnectionStopNotification(context, con, i, true, nextAlertId(), i == last, true, realtime, i == 0, false, reminder.type));
        }
        schedule(new ConnectionStopNotification(context, con, last, false, nextAlertId(), true, true, realtime, false, true, reminder.type));
    }

    private int nextAlertId() {
        PreferenceStore counter = PrefsStorage.getStoragePrefs("stopalerts_counter");
        int id = counter.contains("id") ? Integer.parseInt(counter.get("id")) + 1 : 1;
        counter.put("id", String.valueOf(id));
        return id;
    }

    private void schedule(ConnectionStopNotification alert) {
        if (alert.notificationTime == null || alert.notificationTime.getTimeInMillis() <= new MyCalendar().getTimeInMillis()) {
            return;
        }
        PrefsStorage.getStoragePrefs("stopalerts").put(alert.serialize(), String.valueOf(alert.notificationId));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, alert.notificationTime.getTimeInMillis(), PendingIntent.getBroadcast(context, 0,
                AlarmNotificationHelper.createAlertIntent(context, alert, alert.notificationId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * The stop alert of this reminder at the section's departure or arrival has fired: an old one
     * is dropped; else the trip moved later and its alerts are armed again for the new times.
     */
    public synchronized void updateReminder(@NonNull ReminderSettings reminder, int sectionIndex, boolean isDeparture, boolean isOld) {
        if (!isOld) {
            AlarmNotificationHelper.cancelStopAlerts(context, reminder.connection);
            addReminder(reminder, true, true);
            return;
        }
        PreferenceStore alerts = PrefsStorage.getStoragePrefs("stopalerts");
        for (String key : alerts.keys()) {
            ConnectionStopNotification alert = new ConnectionStopNotification(key);
            if (reminder.connection.getChecksum().equals(alert.checksum) && alert.sectionIndex == sectionIndex && alert.isDeparture == isDeparture) {
                alerts.remove(key);
            }
        }
    }

    /** Whether the reminder still has a stop alert to come besides the one at this section's departure or arrival. */
    public synchronized boolean isActive(@NonNull ReminderSettings reminder, int sectionIndex, boolean isDeparture, boolean fired) {
        for (String key : PrefsStorage.getStoragePrefs("stopalerts").keys()) {
            ConnectionStopNotification alert = new ConnectionStopNotification(key);
            boolean same = alert.sectionIndex == sectionIndex && alert.isDeparture == isDeparture;
            if (reminder.connection.getChecksum().equals(alert.checksum) && !(fired && same)) {
                return true;
            }
        }
        return false;
    }

    /** A reminder is valid until its connection has arrived. */
    public static boolean isValid(@NonNull ReminderSettings reminder) {
        Connection con = reminder.connection;
        return ConnectionStopNotification.getNotificationTime(con, con.getSection(con.getSectionCount() - 1), false, true)
                .getTimeInMillis() > new MyCalendar().getTimeInMillis();
    }

    /** Drops the reminder with its stored connection and request, and cancels its stop alerts. */
    public synchronized void remove(@NonNull ReminderSettings reminder) {
        String checksum = reminder.connection.getChecksum();
        AlarmNotificationHelper.cancelStopAlerts(context, reminder.connection);
        reminderStore.alertStorage.remove(checksum);
        reminderStore.connectionStorage.deleteConnection(checksum);
        reminderStore.requestStorage.remove(checksum);
    }
}
