/*
 * Start-up task that keeps push state current and does nothing when push is disabled. Otherwise
 * executeInBackground runs these steps in order: re-register with the server if needed, optionally
 * sync subscriptions, drop stale reminders, attach a push update listener on the main thread, and
 * record the user and registration ids in debug preferences.
 */
package app.core

import android.content.Context
import android.text.format.DateUtils

import androidx.appcompat.app.AppCompatActivity

import de.talnolor.android.R
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.ui.notification.viewmodel.PushUpdateListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushTask(private val forceRegistration: Boolean) : ActivityTask(TaskPriority.NORMAL) {
    /**
     * Read once per task instance; when true, registration is refreshed on every start.
     */
    private val forceUpdateOnStart = AppConfig.instance.getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false)
    override suspend fun executeInBackground(activity: AppCompatActivity) {
        if (!AppConfig.instance.isPushEnabled(Int.MAX_VALUE))
            return

        // Re-registration happens when the device is not registered on the server, an update is
        // forced, or the loaded channel's language differs from the configured app language. A
        // channel with no language never triggers it.
        val reinitPush = !PushRegistrationHandler.getInstance().isRegisteredOnServer(activity)
                || forceRegistration || forceUpdateOnStart
                || PushRegistrationHandler.getInstance().getUserId(activity)
            .let {
                val channel = ActiveChannelFinder.loadChannelOptions(it)
                channel?.language != null && channel.language != activity.getString(R.string.haf_config_language_key2)
            }
        if (reinitPush)
            PushRegistrationHandler.getInstance().updateServerRegistration(
                activity,
                false
            )

        if (AppConfig.instance.getBoolean("PUSH_UPDATE_SUBSCRIPTIONS_ON_START", false)) {
            if (PushAboManager.instance.repository.isWorkDirAvailable)
                PushSyncTask(
                    activity.applicationContext,
                    activity
                )
                    .execute(PushSyncCallback(), false)
        }

        // Remove reminders whose arrival lies more than two hours in the past
        if (AppConfig.instance.isReminderEnabled())
            ReminderManager.getInstance(activity.applicationContext).getReminders()
                .filter {
                    val departureTime = it.trip.departureDate
                        .withTime(it.trip.arrivalStop.arrivalTime)
                        .timeInMillis
                    // The trip date is combined with the arrival time. Example: arrival 10:00 and
                    // now 12:30 is 2.5 hours, so the reminder is removed; exactly two hours is
                    // kept.
                    return@filter (MyCalendar().timeInMillis - departureTime) > DateUtils.HOUR_IN_MILLIS * 2
                }
                .forEach {
                    ReminderManager.getInstance(activity.applicationContext).remove(it)
                }

        // Lifecycle observers must be added on the main thread, hence the switch away from the
        // background context.
        withContext(Dispatchers.Main) {
            activity.lifecycle.addObserver(PushUpdateListener(activity.applicationContext))
        }

        with(activity.getSharedPreferences("haf_debug_runtime_info_PUSH", Context.MODE_PRIVATE).edit()) {
            putString("UserId", PushRegistrationHandler.getInstance().getUserId(activity))
            putString("RegistrationId", PushRegistrationHandler.getInstance().getRegistrationId(activity))
            apply()
        }
    }
}
