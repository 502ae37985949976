/*
 * Wraps an output stream sink so that every write, flush and close runs between timeout.enter and
 * timeout.exit. A write is split into chunks of about 64 KiB of whole buffer segments, and each
 * chunk gets its own timeout window. If the wrapped call throws, the exception is wrapped as a
 * timeout exception when exit reports that the timeout fired. If the call succeeds but exit still
 * reports a timeout, a new timeout exception is thrown.
 */
package app.core

import java.io.IOException

class TimeoutSink(
        private val timeout: SocketAsyncTimeout,
        private val sink: OutputStreamSink
) : Sink {

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        // byteCount must lie between 0 and source.size, or this throws before anything is written.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0L) {
            var toWrite = 0L
            var s: Segment? = source.head
            // It contains the next segment to write if we advance at least one segment.
            while (toWrite < 65536L) {
                // This cannot be null, because byteCount is at most source.size, so remaining is
                // reached before the segments run out.
                val segment = s!!

                toWrite += (segment.limit - segment.pos).toLong()
                if (toWrite < remaining) {
                    s = segment.next
                } else {
                    toWrite = remaining

                    break
                }
            }

            // Emit one write.
            var throwOnTimeout = false

            timeout.enter()
            try {
                sink.write(source, toWrite)

                remaining -= toWrite
                // This is set only after a successful write. A timeout that fired during a failed
                // write is handled in the catch block instead.
                throwOnTimeout = true
            } catch (e: IOException) {
                throw if (timeout.exit()) timeout.newTimeoutException(e) else e
            } finally {
                val timedOut = timeout.exit()

                if (timedOut && throwOnTimeout) {
                    throw timeout.newTimeoutException(null)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        var throwOnTimeout = false

        timeout.enter()
        try {
            sink.close()

            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()

            if (timedOut && throwOnTimeout) {
                throw timeout.newTimeoutException(null)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        var throwOnTimeout = false

        timeout.enter()
        try {
            sink.flush()

            throwOnTimeout = true
        } catch (e: IOException) {
            throw if (timeout.exit()) timeout.newTimeoutException(e) else e
        } finally {
            val timedOut = timeout.exit()

            if (timedOut && throwOnTimeout) {
                throw timeout.newTimeoutException(null)
            }
        }
    }

    override fun timeout() = timeout

    override fun toString() = "AsyncTimeout.sink($sink)"
}
