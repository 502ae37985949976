/*
 * Reports whether exact alarms may be scheduled; below API level S no check is made and true is
 * returned.
 */
package app.core

import android.app.AlarmManager
import android.content.Context
import android.os.Build

import androidx.core.content.ContextCompat

object AlarmPermissionHelper {

    fun hasExactAlarmPermission(context: Context): Boolean {
        // A missing AlarmManager service yields null, which the == true comparison turns into
        // false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Check if the app can schedule exact alarms
            ContextCompat.getSystemService(context, AlarmManager::class.java)?.canScheduleExactAlarms() == true
        } else
            true
    }
}
