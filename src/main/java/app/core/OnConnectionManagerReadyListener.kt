package app.core

/** Told once a [ConnectionManager] is ready, so that a connection map can bind to it. */
fun interface OnConnectionManagerReadyListener {
    fun onConnectionManagerReady(manager: ConnectionManager)
}
