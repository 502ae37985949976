package app.core

/**
 * Start-up task (parallel). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class SyncTask : ActivityTask(TaskPriority.NORMAL)
