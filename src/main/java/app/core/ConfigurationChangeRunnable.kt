package app.core

/**
 * After a configuration change, applies the screen's menu state again.
 */
class ConfigurationChangeRunnable(private val fragment: ScreenFragment) : Runnable {
    override fun run() {
        fragment.updateToolbarMenu()
    }
}
