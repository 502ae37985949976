package app.core

import androidx.appcompat.app.AppCompatActivity

/**
 * The start-up's errors that leave the app without timetable data (offline search with no plan):
 * shown one after the other, then the app closes.
 */
class ErrorAlertQueue private constructor() : AlertDialogQueue(TaskPriority.NORMAL) {
    override suspend fun onQueueEmpty(activity: AppCompatActivity) {
        activity.finish()
    }

    companion object {
        @JvmField
        val instance = ErrorAlertQueue()
    }
}
