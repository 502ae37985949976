package app.core

/**
 * Posted to the UI thread when the navigation has no section left: kind 1 is the arrival, which stops the
 * navigation (with [stop]) and tells the listeners [NavigationEvent.DESTINATION_REACHED].
 */
class NavigationRunnable(private val kind: Int, private val stop: Boolean, private val state: ConnectionRequestState) : Runnable {
    override fun run() {
        if (stop) {
            state.stopNavigation(false)
        }
        state.onStatusChanged(if (kind == 1) NavigationEvent.DESTINATION_REACHED else NavigationEvent.ABORTED)
    }
}
