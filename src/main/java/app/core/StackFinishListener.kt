package app.core

/**
 * Runs once a navigation transaction is applied: tells the navigator's listeners, and hands the screens that left
 * all stacks to the navigation hosts (pending fragment results, scoped view models) so they drop what those held.
 */
class StackFinishListener(private val navigator: StackNavigator) : () -> Unit {
    override fun invoke() {
        val living = navigator.stackStates.values.flatMap { it.operations }.flatMap { it.results.values }
            .mapNotNull { (it as? ResultStatus.Shown)?.fragment as? ScreenFragment }
        val gone = ArrayList(navigator.knownScreens.filter { it !in living })
        navigator.knownScreens.clear()
        navigator.knownScreens.addAll(living)
        if (gone.isNotEmpty()) {
            for (host in navigator.navigationHosts) {
                host.onResult(gone)
            }
        }
        for (listener in navigator.navigationListener) {
            listener.update()
        }
    }
}
