package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import de.talnolor.common.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * Notification ids, the app's standard notification channel and the notification shown while
 * background work (widget updates) runs in the foreground.
 */
object ForegroundNotifications {

    const val STANDARD_CHANNEL = "de.talnolor.android.basis.notification.standardchannel"

    private val ids = AtomicInteger(1000)

    private val foregroundId = nextId()

    /** A notification id no other notification of this process uses. */
    @JvmStatic
    fun nextId(): Int = ids.incrementAndGet()

    @JvmStatic
    fun getNotificationId(): Int = foregroundId

    /** Creates the standard channel the app's notifications are posted to, once. */
    @JvmStatic
    fun ensureStandardChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            if (manager.getNotificationChannel(STANDARD_CHANNEL) == null) {
                manager.createNotificationChannel(NotificationChannel(STANDARD_CHANNEL,
                    context.getString(R.string.haf_notification_channel_standard), NotificationManager.IMPORTANCE_HIGH))
            }
        }
    }

    @JvmStatic
    fun createNotification(context: Context): Notification {
        ensureStandardChannel(context)
        return NotificationCompat.Builder(context, STANDARD_CHANNEL)
            .setContentTitle(context.getString(R.string.haf_app_name))
            .setContentText(context.getString(R.string.haf_notification_updating))
            .setSmallIcon(R.drawable.haf_push_info_icon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    /** Tells the user that notifications are turned off in the system settings. */
    @JvmStatic
    fun showNotificationsDisabled(context: Context) {
        Toast.makeText(context, R.string.haf_push_notifications_disabled, Toast.LENGTH_LONG).show()
    }
}
