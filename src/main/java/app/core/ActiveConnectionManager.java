/*
 * Tracks which connection is currently active in the history repository and keeps reminders in
 * step with it. setActiveConnection compares the new connection with the stored one. When it
 * differs from an existing one, it clears active-connection alerts and hands the replaced
 * connection to a background task. It then stores the new connection, starts a background task for
 * it and may add an automatic alert reminder. The repository is fetched once per manager and
 * shared by all its calls.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.data.history.ActiveConnectionRepository;
import de.talnolor.data.history.ConnectionHistoryRepository;
import de.talnolor.data.history.History;
import de.talnolor.utils.ConcurrencyUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActiveConnectionManager {
    public final Context appContext;
    public final ActiveConnectionRepository activeConnectionRepository = History.getActiveConnectionRepository();

    /**
     * Removes only reminders of type ACTIVE_CONNECTION_ALERT; reminders of other types stay
     * registered.
     */
    public final void clearConnectionAlerts() {
        ReminderManager reminderManager = ReminderManager.getInstance(this.appContext);
        Iterator it = ((ArrayList) reminderManager.getReminders()).iterator();
        while (it.hasNext()) {
            ReminderSettings reminderSettings = (ReminderSettings) it.next();
            if (reminderSettings.type == ReminderSettings.ReminderType.ACTIVE_CONNECTION_ALERT) {
                reminderManager.remove(reminderSettings);
            }
        }
    }

    public final void setActiveConnection(@NonNull Connection connection, @Nullable RequestParams3 aboParams) {
        if (connection != null) {
            Context context = this.appContext;
            ActiveConnectionRepository activeConnectionRepository = this.activeConnectionRepository;
            // Null when the repository holds no item, so a first activation counts as a change.
            Connection previous = (activeConnectionRepository.getItem() != null ? activeConnectionRepository.getItem().getData() : null);
            boolean changed = true ^ connection.equals(previous);
            // Runs only when a different connection replaces an existing one; a first activation
            // has nothing to clean up.
            if (previous != null && changed) {
                clearConnectionAlerts();
                if (activeConnectionRepository.getItem() != null) {
                    // Reads the stored item again after the alerts are cleared and passes that to
                    // the background task.
                    previous = activeConnectionRepository.getItem().getData();
                } else {
                    previous = null;
                }
                if (previous != null) {
                    ConcurrencyUtils.runOnBackgroundThread(new PreviousConnectionTask(this, previous));
                }
            }
            // Stored even when unchanged, so repeated calls with the same connection still replace
            // the stored request parameters.
            activeConnectionRepository.put(new ConnectionHistoryRepository.ConnectionData(aboParams, connection, null));
            if (changed) {
                ConcurrencyUtils.runOnBackgroundThread(new ActiveConnectionTask(this, connection, aboParams));
                boolean needsReminder = false;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && AppConfig.INSTANCE.getBoolean("NAVIGATION_WITH_AUTO_REMINDERS", false) && ReminderManager.getInstance(context).findReminder(connection) == null) {
                    // Example: a connection with two sections gets a reminder; one with a single
                    // section gets one only if that section has a journey.
                    if (connection.getSectionCount() != 1 || connection.getSection(0).hasJourney()) {
                        needsReminder = true;
                    }
                    if (needsReminder) {
                        ReminderManager.getInstance(context).addReminder(ReminderSettings.create(context, connection, aboParams, ReminderSettings.ReminderType.ACTIVE_CONNECTION_ALERT), true, false);
                    }
                }
            }
            return;
        }
        throw new IllegalArgumentException("provided connection must not be null!");
    }

    public ActiveConnectionManager(Context context) {
        this.appContext = context;
    }
}
