package app.core

/**
 * Start-up task (first of the queue). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class InitialSetupTask : ActivityTask(TaskPriority.NORMAL)
