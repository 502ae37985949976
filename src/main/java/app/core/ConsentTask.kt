package app.core

/**
 * Start-up task (queued with the first-install and version-change flags). The start queues it with the flags it computes; the code gives it no work of
 * its own in this app, so it runs the task hooks' defaults.
 */
class ConsentTask(val firstInstall: Boolean, val versionChanged: Boolean) : ActivityTask(TaskPriority.NORMAL)
