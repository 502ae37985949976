package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Collects a short log of the app's screens for crash reports. It starts when the application is
 * set, which the start-up does only while the crash reporter is on (CRASH_REPORTER_ACTIVATED) and
 * notifications are allowed; [CrashReportTask] then installs the [CrashReportHandler].
 */
class LogBuffer private constructor() {
    var application: Application? = null
        set(value) {
            if (value != null && value !== field) {
                value.registerActivityLifecycleCallbacks(ActivityLog())
            }
            field = value
        }

    private class ActivityLog : Application.ActivityLifecycleCallbacks {
        private fun log(activity: Activity, event: String) {
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date())
            CrashContext.LogBuffer.add("$time ${activity.javaClass.simpleName} $event")
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")
        override fun onActivityStarted(activity: Activity) = log(activity, "started")
        override fun onActivityResumed(activity: Activity) = log(activity, "resumed")
        override fun onActivityPaused(activity: Activity) = log(activity, "paused")
        override fun onActivityStopped(activity: Activity) = log(activity, "stopped")
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")
    }

    companion object {
        @JvmField
        val instance = LogBuffer()
    }
}
