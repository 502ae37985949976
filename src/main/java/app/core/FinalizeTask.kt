package app.core

/**
 * Start-up task (last of the parallel task list). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class FinalizeTask : ActivityTask(TaskPriority.NORMAL)
