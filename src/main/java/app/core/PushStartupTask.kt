package app.core

/** The start queues the push start-up work ([PushTask]) under this name, forced after an install or update. */
typealias PushStartupTask = PushTask
