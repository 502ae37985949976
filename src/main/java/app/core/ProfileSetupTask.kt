package app.core

/**
 * Start-up task (parallel, with the version-change flag). The start queues it with the flags it computes; the code gives it no work of
 * its own in this app, so it runs the task hooks' defaults.
 */
class ProfileSetupTask(val versionChanged: Boolean) : ActivityTask(TaskPriority.NORMAL)
