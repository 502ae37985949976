/*
 * Wraps a byte source so that every read and close runs between enter and exit on one async
 * timeout, turning a call that ran past its deadline into the timeout's exception. The timeout
 * itself is handed back from timeout().
 */
package app.core

import java.io.IOException

class TimeoutSource(private val timeout: AsyncIoTimeout, private val source: ByteSource) : ByteSource {

    override fun read(sink: ByteBufferSink, byteCount: Long): Long {
        timeout.enter()
        // exit() reports whether the timeout elapsed while the call was running
        val result = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                // An IOException raised after the deadline becomes the timeout exception, keeping
                // the original as its cause.
                throw if (timeout.exit()) timeout.timeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        // A call that succeeded but finished late still fails, with a timeout exception that has
        // no cause.
        if (timeout.exit()) {
            throw timeout.timeoutException(null)
        }
        return result
    }

    override fun close() {
        timeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.timeoutException(e) else e
            }
        } catch (e: Throwable) {
            timeout.exit()
            throw e
        }
        if (timeout.exit()) {
            throw timeout.timeoutException(null)
        }
    }

    override fun timeout(): IoTimeout {
        return timeout
    }

    override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
