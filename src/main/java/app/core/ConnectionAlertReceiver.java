/*
 * Turns an incoming alert intent into a high-priority notification, optionally checking first
 * whether the active connection has moved to a later time. onReceive stores the intent and context
 * and loads the active connection from history. If reconstruction is requested and a connection
 * exists, it hands this receiver to a ConnectionReconstructor on a new thread; otherwise it calls
 * showConnection(null) directly. showConnection compares notification times, then either posts the
 * alert through buildNotification or stores the newer connection, and afterwards updates any
 * matching reminder. Both later methods read the intent, context and connection fields, so they
 * depend on onReceive having run first.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.main.TalnolorApp;
import de.talnolor.notification.service.StopAlertSnoozeReceiver;
import de.talnolor.utils.InterappUtils;

/**
 * Receiver for building the notification.
 */
public final class ConnectionAlertReceiver implements IntentReceiver
{

    /**
     * Set by onReceive. showConnection and buildNotification read every value they need from its
     * extras.
     */
    public Intent intent;
    public Context context;
    /**
     * Taken from the history item in onReceive and left null when no item exists. showConnection
     * replaces it when a reconstructed connection turns out to be later.
     */
    public Connection connection;

    /**
     *
     * @param context the context
     * @param intent  the intent
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        this.intent = intent;
        this.context = context;

        HistoryItem item = History.getActiveConnectionRepository().getItem();
        if (item != null) {
            connection = (Connection) item.getData();
        }

        // The reconstruction extra defaults to true when it is absent. Without a stored connection
        // there is nothing to compare against, so the alert is built straight from the extras.
        if ((intent.getBooleanExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", true)) && (connection != null)) {
            // The reconstructor receives this receiver, and its work runs off the calling thread.
            Thread connectionReconstructor = new Thread(new ConnectionReconstructor(this, 1));
            connectionReconstructor.start();
        } else {
            showConnection(null);
        }
    }

    /**
     * @param connection connection data
     */
    public final void showConnection(Connection connection) {
        // Missing extras fall back to section 0 and to the departure side.
        int sectionIndex = intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0);
        boolean isDeparture = intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true);

        if (connection != null) {
            boolean isOld = false;

            // Both times use the same section index and departure flag, so only the connection's
            // schedule can differ.
            MyCalendar currentConnectionTime = ConnectionStopNotification.getNotificationTime(this.connection, this.connection.getSection(sectionIndex), isDeparture, true);
            MyCalendar newConnectionTime = ConnectionStopNotification.getNotificationTime(connection, connection.getSection(sectionIndex), isDeparture, true);

            // A new time that is equal or earlier counts as unchanged. For example, stored 600000
            // ms against reconstructed 600000 ms fires the alert, while 660000 ms instead stores
            // the new connection.
            if (currentConnectionTime.getTimeInMillis() >= newConnectionTime.getTimeInMillis()) {
                buildNotification();
                isOld = true;
            } else {
                // the reconstructed connection is later: store it instead of alerting
                new ActiveConnectionManager(context).setActiveConnection(connection, null);
                // From here on, findReminder below and any later reads use the reconstructed
                // connection.
                this.connection = connection;
            }

            ReminderManager reminderManager = ReminderManager.getInstance(context);
            ReminderSettings reminderSettings = reminderManager.findReminder(this.connection);
            if (reminderSettings != null) {
                reminderManager.updateReminder(reminderSettings, sectionIndex, isDeparture, isOld);
            }
        } else {
            // Without a reconstructed connection the alert always fires, and the reminder update
            // receives true.
            buildNotification();

            ReminderManager reminderManager = ReminderManager.getInstance(context);
            ReminderSettings reminderSettings = reminderManager.findReminder(this.connection);
            if (reminderSettings != null) {
                reminderManager.updateReminder(reminderSettings, sectionIndex, isDeparture, true);
            }
        }

    }

    public final void buildNotification() {
        // getExtras() is dereferenced directly, so the intent must carry an extras bundle.
        String text = intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT");

        NotificationCompat.Builder noti = new NotificationCompat.Builder(context,
                "de.talnolor.android.basis.notification.standardchannel");

        // Alarm category at maximum priority with default sound, vibration and lights. Auto-cancel
        // removes the notification when it is tapped.
        noti.setSmallIcon(R.drawable.haf_push_info_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentTitle(intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"))
                .setContentText(text)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(false)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG")))
                .setAutoCancel(true);

        String snooze = intent.getExtras().getString("de.talnolor.android.notification.extra.SNOOZE");
        // The snooze action is added only for a non-empty label. Its broadcast copies all extras
        // and the action of this intent into an intent for StopAlertSnoozeReceiver.
        if (snooze != null && snooze.length() > 0) {
            noti.addAction(R.drawable.haf_noti_alert,
                    snooze,
                    PendingIntent.getBroadcast(context, 0, new Intent(context, StopAlertSnoozeReceiver.class).putExtras(intent).setAction(intent.getAction()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
            );
        }

        String reconstructionKey = intent.getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        // With a key, tapping opens TalnolorApp with a reconstruction URI built from that key.
        // With no key, the notification has no content intent.
        if (reconstructionKey != null) {
            noti.setContentIntent(PendingIntent.getActivity(context, 0,
                    new Intent(Intent.ACTION_VIEW, InterappUtils.createInterAppUriForReconstruction(context, reconstructionKey))
                            .setClass(context, TalnolorApp.class),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
            );
        }

        // getInt yields 0 when the ID extra is absent. Notifying with an ID already in use
        // replaces that notification.
        int notificationId = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, noti.build());
    }

}
