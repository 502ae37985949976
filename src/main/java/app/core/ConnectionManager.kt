package app.core

import de.talnolor.data.Connection
import java.util.concurrent.CopyOnWriteArrayList

/** Holds the connection (and its request) that a connection map shows, and tells its listeners of each new one. */
class ConnectionManager {
    fun interface Listener {
        fun onConnectionChanged(manager: ConnectionManager)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    var connection: Connection? = null
        private set
    var requestParams: RequestParams3? = null
        private set

    /** A listener added twice is told once. */
    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setConnection(connection: Connection?, requestParams: RequestParams3?) {
        this.connection = connection
        this.requestParams = requestParams
        listeners.forEach { it.onConnectionChanged(this) }
    }
}
