/*
 * Turns an incoming intent into a notification on the standard channel. The title, the text and
 * the expanded long text come from the intent's extras, and the ID extra picks the notification
 * id.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.talnolor.android.R;

/** Shows an alert of any other kind as it comes: its title, text and long text under its id. */
public final class GenericAlertHandler implements IntentReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The channel id is the same string as ForegroundNotifications.STANDARD_CHANNEL, and
        // auto-cancel removes the notification on tap. A missing text extra gives null, and a
        // missing ID gives 0, so two alerts without an ID replace each other.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "de.talnolor.android.basis.notification.standardchannel")
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setContentTitle(intent.getStringExtra("de.talnolor.android.notification.extra.TITLE"))
                .setContentText(intent.getStringExtra("de.talnolor.android.notification.extra.TEXT"))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("de.talnolor.android.notification.extra.TEXT_LONG")))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(intent.getIntExtra("de.talnolor.android.notification.extra.ID", 0), builder.build());
    }
}
