package app.core

/**
 * Told by the StartupTaskRunner when all startup tasks have run.
 */
interface StartupListener {
    fun onStartupFinished() {}
}
