package app.core

/**
 * Runs once a navigation transaction is applied: tells the navigator's listeners.
 */
class StackFinishListener(private val navigator: StackNavigator) : () -> Unit {
    override fun invoke() {
        for (listener in navigator.navigationListener) {
            listener.update()
        }
    }
}
