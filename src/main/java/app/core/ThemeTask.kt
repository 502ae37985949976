package app.core

/**
 * Start-up task (last of the queue; the activity applies the dark mode setting in onResume). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class ThemeTask : ActivityTask(TaskPriority.NORMAL)
