/*
 * Handles a reminder broadcast. It loads the saved reminder for the connection checksum in the
 * intent, may delete it, then posts a notification built from the intent's extras. A stop reminder
 * is removed once it is no longer active, unless its connection is in the check-out reminder set.
 * Any other reminder adds its connection to that set and is removed once no longer valid; each
 * removal is reported to BookingEvents.
 */
package app.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.InterappUtils;

public final class ReminderNotificationReceiver implements IntentReceiver {

    public Context context;

    public ReminderNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        ReminderManager reminderManager = ReminderManager.getInstance(context);
        String checksum = intent.getStringExtra("de.talnolor.android.notification.extra.CONNECTION_CHECKSUM");
        ReminderSettings settings;
        // Reads the store under the manager's lock so the load does not interleave with other code
        // that synchronizes on the same manager.
        synchronized (reminderManager) {
            settings = reminderManager.reminderStore.loadAlert(checksum);
        }

        // With no stored reminder the cleanup is skipped, but the notification below is still
        // shown.
        if (settings != null) {

            // Missing extras default to a stop reminder, section index 0 and departure.
            boolean isForStop = intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_FOR_STOP", true);

            if (isForStop) {
                if (!reminderManager.isActive(
                        settings,
                        intent.getIntExtra("de.talnolor.android.notification.extra.SECTION_IDX", 0),
                        intent.getBooleanExtra("de.talnolor.android.notification.extra.IS_DEPARTURE", true),
                        true) && !PrefsStorage
                        .getStoragePrefs("mapCheckOutReminders")
                        .contains(settings.connection.getChecksum())) {
                    reminderManager.remove(settings);
                    BookingEvents.trackRemoval();
                }
            } else {

                // Recording the connection here stops later stop-reminder broadcasts for it from
                // deleting the saved reminder.
                PrefsStorage
                        .getStoragePrefs("mapCheckOutReminders")
                        .add(settings.connection.getChecksum());

                if (!ReminderManager.isValid(settings)) {
                    reminderManager.remove(settings);
                    BookingEvents.trackRemoval();
                }
            }
        }

        // Requires extras on the intent; the title, text and long text of every notification are
        // read from them.
        Bundle extras = intent.getExtras();
        String text = extras.getString("de.talnolor.android.notification.extra.TEXT");
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this.context, "de.talnolor.android.basis.notification.standardchannel");

        // Posts on the standard channel with alarm category and maximum priority, cancelled when
        // tapped; the long text shows in expanded style.
        builder.setSmallIcon(R.drawable.haf_push_info_icon)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentTitle(intent.getExtras().getString("de.talnolor.android.notification.extra.TITLE"))
                .setContentText(text)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(false)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(intent.getExtras().getString("de.talnolor.android.notification.extra.TEXT_LONG")))
                .setAutoCancel(true);

        String key = intent
                .getExtras().getString("de.talnolor.android.notification.extra.RECONSTRUCTION_KEY");
        // Tapping opens the app only when a reconstruction key is present, through an activity
        // intent that carries an inter-app URI built from that key.
        if (key != null) {
            Intent interapp = new Intent("android.intent.action.VIEW",
                    InterappUtils.createInterAppUriForReconstruction(this.context, key));
            interapp.setClass(this.context, TalnolorApp.class);
            builder.setContentIntent(PendingIntent.getActivity(this.context, 0, interapp,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // The ID extra is the notification id; reusing an id replaces the earlier notification,
        // and a missing extra yields 0.
        int id = intent.getExtras().getInt("de.talnolor.android.notification.extra.ID");
        NotificationManager notificationManager =
                (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, builder.build());
    }
}
