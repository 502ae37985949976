package app.core

/**
 * Rebuilds the options menu of the screen's activity after its menu actions changed.
 */
class MenuInvalidateRunnable(private val fragment: ScreenFragment) : Runnable {
    override fun run() {
        fragment.activity?.invalidateOptionsMenu()
    }
}
