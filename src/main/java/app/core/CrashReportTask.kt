package app.core

import androidx.appcompat.app.AppCompatActivity

/**
 * Start-up task: when the crash reporter is on (the start-up then hands the application to
 * [LogBuffer]), installs the [CrashReportHandler] in front of the current default handler, once.
 */
class CrashReportTask : ActivityTask(TaskPriority.NORMAL) {
    override suspend fun execute(activity: AppCompatActivity) {
        val application = LogBuffer.instance.application ?: return
        if (Thread.getDefaultUncaughtExceptionHandler() !is CrashReportHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(CrashContext(application)))
        }
    }
}
