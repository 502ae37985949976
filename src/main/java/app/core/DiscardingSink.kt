/*
 * An okio Sink that accepts writes and drops the bytes; flush and close do nothing.
 */
package app.core

import okio.Buffer
import okio.Sink
import okio.Timeout

class DiscardingSink : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Skipping consumes the bytes, so the source buffer still advances as if they were
        // written.
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
    }
}
