package app.core

/**
 * Start-up task (queued before the permission usage tracker). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class AnalyticsSetupTask : ActivityTask(TaskPriority.NORMAL)
