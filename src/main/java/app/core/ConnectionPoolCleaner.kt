/*
 * Evicts each pooled connection that has no active calls, blocking new exchanges on it and closing
 * its socket, then cancels pending cleanup once the pool is empty.
 */
package app.core

import java.net.Socket
import java.util.concurrent.TimeUnit

class ConnectionPoolCleaner {

    val pool = ConnectionPoolDelegate(TaskScheduler.shared, TimeUnit.MINUTES)

    fun closeIdleConnections() {
        val iterator = pool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()
            var socketToClose: Socket? = null
            synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    socketToClose = connection.socket!!
                }
            }
            // The socket is closed after leaving the synchronized block, so closing never runs
            // while holding the connection's monitor.
            socketToClose?.let { IoUtils.closeQuietly(it) }
        }
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll()
        }
    }
}
