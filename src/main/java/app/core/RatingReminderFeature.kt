/*
 * Decides, once per process and in the background, whether to show the app rating reminder. It
 * counts app starts in the "rating" preferences and compares them with a configured threshold or a
 * stored next-reminder date. When the check passes, the reminder coroutine runs on the main
 * dispatcher, and saveRatingState writes back the enabled flag and next date that later runs read.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.data.MyCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class RatingReminderFeature : ActivityTask(TaskPriority.SMART_REVIEW) {
    override suspend fun executeInBackground(activity: AppCompatActivity) {
        // Only the first call per process gets past here, because the flag is cleared before any
        // preference is read.
        if (!firstRunPending) {
            return
        }

        firstRunPending = false

        val prefs = PrefsStorage.getStoragePrefs("rating")
        val config = AppSettings.config
        // Without a stored choice, the reminder is on when SHOW_RATING_REMINDER_STARTS parses to a
        // number above 0. Missing or non-numeric values count as 0.
        val fallbackEnabled = (if (config.contains("SHOW_RATING_REMINDER_STARTS")) {
            config.getString("SHOW_RATING_REMINDER_STARTS")?.toIntOrNull() ?: 0
        } else {
            0
        }) > 0
        val enabled = if (prefs.contains("enabled")) {
            prefs.get("enabled")?.toBoolean() == true
        } else {
            fallbackEnabled
        }

        var showReminder = false
        if (enabled) {
            // The count is stored only while the reminder is enabled, so disabled runs do not
            // advance it.
            val startCount = (prefs.get("numberofstarts")?.toInt() ?: 0) + 1
            prefs.putString("numberofstarts", startCount.toString())

            val lastRemindDate = prefs.get("showNext")?.let {
                MyCalendar.fromIso8601(it)
            }
            val minStarts = if (config.contains("SHOW_RATING_REMINDER_STARTS")) {
                config.getString("SHOW_RATING_REMINDER_STARTS")?.toIntOrNull() ?: 0
            } else {
                0
            }

            // With a threshold of 5, the fifth counted start shows the reminder and later starts
            // do not, unless the stored showNext time has passed. A threshold of 0 never matches,
            // because the count starts at 1.
            showReminder = startCount == minStarts
                    || (lastRemindDate != null && lastRemindDate.getTimeInMillis() < MyCalendar().getTimeInMillis())
        }

        if (showReminder) {
            withContext(Dispatchers.Main, RatingReminderCoroutine(activity, this, null))
        }
    }

    companion object {
        // Set to false after the first check so the reminder is evaluated only once per process
        var firstRunPending = true

        fun saveRatingState(ratingReminderFeature: RatingReminderFeature, enabled: Boolean, showNext: MyCalendar?) {
            PrefsStorage.getStoragePrefs("rating").apply {
                putString("enabled", enabled.toString())
                // A null date removes the key, so later runs rely on the start count alone.
                if (showNext == null) {
                    remove("showNext")
                } else {
                    putString("showNext", showNext.getISO8601DateTime())
                }
            }
        }
    }
}
