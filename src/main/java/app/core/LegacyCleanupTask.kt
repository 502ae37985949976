package app.core

/**
 * Start-up task (first of the parallel task list). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class LegacyCleanupTask : ActivityTask(TaskPriority.NORMAL)
