/*
 * Builds the broadcast intent for a connection's stop alert and cancels the alarms set for a
 * connection. createAlertIntent copies the ConnectionStopNotification fields into extras aimed at
 * ConnectionAlertNotificationReceiver. cancelStopAlerts walks the "stopalerts" preference store,
 * and for each entry whose checksum matches the connection it rebuilds that intent, removes the
 * entry and cancels the matching PendingIntent. The AlarmManager is kept in a static field, filled
 * on first use.
 */
package app.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.notification.service.ConnectionAlertNotificationReceiver;

import java.util.HashSet;
import java.util.Iterator;

public final class AlarmNotificationHelper {
    /**
     * Static cache shared by all callers; cancelStopAlerts fills it from the context when it is
     * still null.
     */
    public static AlarmManager alarmManager;

    public static Intent createAlertIntent(final Context context, final ConnectionStopNotification connectionStopNotification, final int notificationId) {
        final String serialize = connectionStopNotification.serialize();
        final Intent intent = new Intent(context, (Class) ConnectionAlertNotificationReceiver.class);
        intent.putExtra("de.talnolor.android.notification.extra.ALERT_TYPE", connectionStopNotification.alertType.toString());
        intent.putExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true);
        intent.putExtra("de.talnolor.android.notification.extra.ID", notificationId);
        intent.putExtra("de.talnolor.android.notification.extra.TITLE", context.getResources().getString(R.string.haf_app_name));
        intent.putExtra("de.talnolor.android.notification.extra.TEXT", connectionStopNotification.notificationName);
        intent.putExtra("de.talnolor.android.notification.extra.TEXT_LONG", connectionStopNotification.secondaryText);
        // The snooze label extra is added only when the notification's alert flag is set, so the
        // receiver sees no SNOOZE extra otherwise.
        if (connectionStopNotification.isAlertEnabled) {
            intent.putExtra("de.talnolor.android.notification.extra.SNOOZE", context.getResources().getString(R.string.haf_notification_snooze));
        }
        intent.putExtra("de.talnolor.android.notification.extra.SECTION_IDX", connectionStopNotification.sectionIndex);
        intent.putExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", connectionStopNotification.isDeparture);
        intent.putExtra("de.talnolor.android.notification.extra.RECONSTRUCT_CONNECTION", connectionStopNotification.isLastSection);
        intent.putExtra("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY", connectionStopNotification.reconstructionKey);
        intent.putExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM", connectionStopNotification.checksum);
        // Intent.filterEquals ignores extras, so the serialized notification as action keeps each
        // alert's intent distinct. PendingIntents that share request code 0 therefore don't
        // collide, and a cancel hits only the alarm for that notification.
        intent.setAction(serialize);
        return intent;
    }

    /**
     * A null connection returns at once and changes nothing.
     */
    public static void cancelStopAlerts(final Context context, final Connection connection) {
        if (connection == null) {
            return;
        }
        // Each stored key is parsed back into a ConnectionStopNotification so its checksum can be
        // compared with the connection's.
        final Iterator<String> iterator = ((HashSet<String>) PrefsStorage.getStoragePrefs("stopalerts").keys()).iterator();
        while (iterator.hasNext()) {
            final ConnectionStopNotification connectionStopNotification = new ConnectionStopNotification(iterator.next());
            // Besides a matching checksum, the entry must still exist under its re-serialized
            // form, because the value lookup and removal below use that string.
            if (connection.getChecksum().equals(connectionStopNotification.checksum) && PrefsStorage.getStoragePrefs("stopalerts").contains(connectionStopNotification.serialize())) {
                final PreferenceStore storagePrefs = PrefsStorage.getStoragePrefs("stopalerts");
                final String serialize = connectionStopNotification.serialize();
                // The stored value is read as an int and passed on as the ID extra of the rebuilt
                // intent.
                final int intValue = Integer.valueOf(storagePrefs.get(serialize));
                storagePrefs.remove(serialize);
                if (AlarmNotificationHelper.alarmManager == null) {
                    AlarmNotificationHelper.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                }
                // AlarmManager.cancel removes any alarm whose intent matches this one by
                // filterEquals, that is the receiver class plus the serialized action.
                AlarmNotificationHelper.alarmManager.cancel(PendingIntent.getBroadcast(context, 0, createAlertIntent(context, connectionStopNotification, intValue), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }
}
