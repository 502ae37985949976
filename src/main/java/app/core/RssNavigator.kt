package app.core

/**
 * Start-up task (queued after the map cache task). The code gives it no work of its own in this app, so it
 * runs the task hooks' defaults.
 */
class RssNavigator : ActivityTask(TaskPriority.NORMAL)
