package app.core

/** After a new connection was loaded into the navigation, its listeners hear [NavigationEvent.CONNECTION_UPDATED]. */
class ConnectionLoadCallback(private val state: ConnectionRequestState) : ConnectionRequestState.Listener {
    override fun onLoaded() {
        state.onStatusChanged(NavigationEvent.CONNECTION_UPDATED)
    }
}
