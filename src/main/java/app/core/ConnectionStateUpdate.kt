package app.core

/** Posted to the UI thread when the navigation's load is done: hands on to its load callback. */
class ConnectionStateUpdate(private val state: ConnectionRequestState) : Runnable {
    override fun run() {
        val callback = synchronized(state) { state.loadCallback }
        callback?.onLoaded()
    }
}
