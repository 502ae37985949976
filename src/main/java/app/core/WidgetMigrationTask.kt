package app.core

/**
 * Start-up task (queued with the first-install flag). The start queues it with the flags it computes; the code gives it no work of
 * its own in this app, so it runs the task hooks' defaults.
 */
class WidgetMigrationTask(val firstInstall: Boolean) : ActivityTask(TaskPriority.NORMAL)
