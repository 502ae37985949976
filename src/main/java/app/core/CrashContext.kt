package app.core

import android.content.Context

/**
 * What [CrashReportHandler] reports with: the context to post its notification from (none: no
 * report) and the recent log lines.
 */
class CrashContext(@JvmField val context: Context?) {
    /** The last lines logged by [app.core.LogBuffer], oldest first. */
    object LogBuffer {
        const val MAX_LINES = 100

        @JvmField
        val lines = ArrayList<String>()

        @JvmStatic
        @Synchronized
        fun add(line: String) {
            if (lines.size >= MAX_LINES) {
                lines.removeAt(0)
            }
            lines.add(line)
        }
    }
}
