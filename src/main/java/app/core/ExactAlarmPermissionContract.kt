/*
 * Activity-result contract that opens the system screen where the user can let this app schedule
 * exact alarms, then reports whether AlarmManager now allows them. If the permission is already
 * held, getSynchronousResult returns true at once and the settings screen is never opened.
 */
package app.core

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class ExactAlarmPermissionContract(
        private val context: Context
) : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(
                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:${context.packageName}")
        )
    }

    /**
     * The result code is ignored. The answer comes from asking AlarmManager again through the
     * constructor's context, and a missing AlarmManager counts as false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
        return alarmManager?.canScheduleExactAlarms() == true
    }

    override fun getSynchronousResult(
            context: Context,
            input: Unit
    ): SynchronousResult<Boolean>? {
        // Returning null makes the launcher fall back to createIntent and start the settings
        // screen.
        return if (AlarmPermissionHelper.hasExactAlarmPermission(context)) SynchronousResult(true)
        else null
    }
}
