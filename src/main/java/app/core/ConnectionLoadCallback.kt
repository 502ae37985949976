package app.core

/**
 * After a new connection was loaded into the navigation, the navigation follows it (or sends its progress again) and
 * its listeners hear [NavigationEvent.CONNECTION_UPDATED].
 */
class ConnectionLoadCallback(private val state: ConnectionRequestState) : ConnectionRequestState.Listener {
    override fun onLoaded() {
        state.refresh()
        state.onStatusChanged(NavigationEvent.CONNECTION_UPDATED)
    }
}
