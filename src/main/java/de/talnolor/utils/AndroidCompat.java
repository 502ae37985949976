package de.talnolor.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * Platform calls that differ between Android versions.
 */
public final class AndroidCompat {
    private AndroidCompat() {
    }

    /**
     * Sets an exact alarm that also fires in idle mode. Where the app may not schedule exact alarms
     * (Android 12 and later without the permission), the alarm is set inexact instead.
     */
    public static void trySetExactAndAllowWhileIdle(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation);
            return;
        }
        try {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
        } catch (SecurityException e) {
            alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation);
        }
    }
}
