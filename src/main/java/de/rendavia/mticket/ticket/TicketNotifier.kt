/*
 * Posts a notification for a ticket on the "tickets" channel. It makes sure the channel exists,
 * builds the notification, and adds a tap action that opens the app's launch activity when the
 * package has one. One TicketNotifier per process is created lazily through getInstance and bound
 * to the application context.
 */
package de.rendavia.mticket.ticket

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.tickeos.mobile.android.R

/**
 * Tells the customer that a ticket arrived on the device: a notification with the ticket's title
 * and validity that opens the app. One notification per ticket (by its purchase id).
 */
class TicketNotifier private constructor(private val context: Context) {

    fun sendNotification(ticket: BaseTicketMeta) {
        // If the system NotificationManager is unavailable, the method returns and nothing is
        // posted.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Runs on every send. Android treats creating a channel whose id already exists as an
        // update of its name only, so repeating the call is harmless and keeps the channel
        // present.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.eos_ms_tickeos_btn_show_notification),
                NotificationManager.IMPORTANCE_DEFAULT)
        )
        // Can be null when the package has no launcher activity. In that case the notification is
        // shown without a tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.eos_ui_ic_ticket)
            .setContentTitle(ticket.title)
            .setContentText(ticket.validDatetimeString)
            .setAutoCancel(true)
            .apply {
                if (launch != null) {
                    // FLAG_IMMUTABLE prevents the pending intent's launch intent from being
                    // altered when it is sent. Android 12 and newer require either this flag or
                    // FLAG_MUTABLE.
                    setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                }
            }
            .build()
        // The notification id is derived from the purchase id, so sending again for the same
        // purchase replaces that purchase's notification instead of adding another.
        manager.notify(ticket.purchaseId.hashCode(), notification)
    }

    companion object {
        private const val CHANNEL_ID = "tickets"

        /**
         * Volatile, so a thread that reads a non-null value outside the lock sees a fully
         * constructed notifier.
         */
        @Volatile
        private var instance: TicketNotifier? = null

        /**
         * Double-checked locking. The unlocked read serves the common case, and the second check
         * inside synchronized stops two threads from each creating a notifier.
         */
        @JvmStatic
        fun getInstance(context: Context): TicketNotifier =
            instance ?: synchronized(this) {
                // Keeps applicationContext rather than the caller's context, so a passed-in
                // Activity is not held for the life of the process.
                instance ?: TicketNotifier(context.applicationContext).also { instance = it }
            }
    }
}
