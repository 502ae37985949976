/*
 * Ties a watchdog timeout to a socket. When the time runs out, the socket is closed. Timeouts are
 * reported as SocketTimeoutException carrying any cause.
 */
package app.core

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(
    private val socket: Socket,
) : WatchdogTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val timeoutException = SocketTimeoutException("timeout")
        cause?.let(timeoutException::initCause)
        return timeoutException
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the getsockname assertion is logged and swallowed; any other AssertionError
            // propagates.
            if (!isGetsocknameError(e)) throw e
            IoLogging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
