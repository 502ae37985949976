package app.core

/**
 * Start-up task (queued after the permission usage tracker). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class LocalizationTask : ActivityTask(TaskPriority.NORMAL)
