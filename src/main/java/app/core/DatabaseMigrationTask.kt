package app.core

/**
 * Start-up task (queued after the push registration). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class DatabaseMigrationTask : ActivityTask(TaskPriority.NORMAL)
