/*
 * Reacts only to the boot-completed broadcast and then runs two separate checks in order. With
 * push enabled, it refreshes the RSS feed repository and clears the stored reminders when the push
 * user is missing or active. In navigation mode 2, it drops the reminder of the active connection
 * and restarts NavigationService if that trip has not arrived.
 */
package de.talnolor.notification.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import de.talnolor.data.Connection
import de.talnolor.data.history.History
import de.talnolor.data.rss.RssFeedManager
import de.talnolor.navigation.NavigationService
import de.talnolor.notification.registration.PushRegistrationHandler
import app.core.ActiveChannelFinder
import app.core.AppSettings
import app.core.NavigationHelper2
import app.core.PushUser
import app.core.ReminderManager
import java.util.ArrayList

open class BootReceiver : BroadcastReceiver() {
    /**
     * Final, so subclasses of this open receiver cannot change the boot handling.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            if (AppSettings.instance.isPushEnabled) {
                val reminderManager = ReminderManager.getInstance(context)
                MutableLiveData<List<Any>>(ArrayList())
                RssFeedManager.instance.repository.refresh()
                RssFeedManager.instance.repository.observe().asLiveData()
                // The registered user id selects the channel options; a null result is treated the
                // same as an active user below.
                val user: PushUser? =
                    ActiveChannelFinder.loadChannelOptions(PushRegistrationHandler.getInstance().getUserId(context))
                if (user == null || user.isActive()) {
                    for (reminder in reminderManager.reminders) {
                        reminderManager.remove(reminder)
                    }
                }
            }
            // Checked whether or not push is enabled, so both branches can run on the same boot.
            if (AppSettings.instance.navigationMode == 2) {
                val rm = ReminderManager.getInstance(context)
                val reminder =
                    rm.findReminder(History.getActiveConnectionRepository().item?.data as Connection?)
                if(reminder != null) {
                    rm.remove(reminder)
                }

                val applicationContext = context.applicationContext
                val startIntent = Intent(applicationContext, NavigationService::class.java)
                val con = History.getActiveConnectionRepository().item?.data as Connection?
                val hasNotArrived = if (con != null) !NavigationHelper2.hasArrived(con) else false
                if (hasNotArrived) {
                    // Started as a foreground service because the app is launched from the
                    // background at boot.
                    ContextCompat.startForegroundService(applicationContext, startIntent)
                }
            }
        }
    }
}
