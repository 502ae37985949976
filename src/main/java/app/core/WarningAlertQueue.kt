package app.core

/** The start-up's warnings about the timetable data, shown one after the other. */
class WarningAlertQueue private constructor() : AlertDialogQueue(TaskPriority.NORMAL) {
    companion object {
        @JvmField
        val instance = WarningAlertQueue()
    }
}
