/*
 * Wraps a Sink with an in-memory ByteBufferSink so that small writes are gathered before they
 * reach the sink. Each write method checks that the sink is still open, appends to the buffer, and
 * then calls emitCompleteSegments, which passes on only the bytes the buffer reports as complete
 * segments. emit and flush pass on everything, and flush also flushes the wrapped sink. close
 * writes any remainder, closes the wrapped sink, marks itself closed and rethrows the first
 * failure, after which every checked method throws IllegalStateException.
 */
package app.core

import java.nio.ByteBuffer

class BufferedSinkImpl(val sink: Sink) : BufferedSink {

    override val buffer: ByteBufferSink = ByteBufferSink()
    /**
     * Set only by close and never reset; isOpen reports its negation, and every check(!closed)
     * guard reads it.
     */
    var closed: Boolean = false

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        // Returns the count that buffer.write reports, not the number of bytes emitted downstream,
        // so emitCompleteSegments runs only for its side effect here.
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeByteString(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByteString(byteString)
        emitCompleteSegments()
        return this
    }

    override fun write(source: ByteBufferSink, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeShort(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(i)
        return emitCompleteSegments()
    }

    override fun timeout(): Timeout {
        // Delegates without a closed check, so the wrapped sink's timeout stays reachable after
        // close.
        return sink.timeout()
    }

    override fun writeHexadecimalUnsignedLong(v: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeHexadecimalUnsignedLong(v)
        return emitCompleteSegments()
    }

    override fun writeByte(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(i)
        return emitCompleteSegments()
    }

    override fun writeAll(source: Source): Long {
        var totalBytesRead = 0L
        while (true) {
            // Reads up to 8192 bytes per call straight into the buffer and emits complete segments
            // after each read, so at most a partial segment stays buffered when the source ends
            // with -1.
            val readCount = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }
        return totalBytesRead
    }

    override fun emit(): BufferedSink {
        check(!closed) { "closed" }
        val byteCount = buffer.size
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // When this count is 0 nothing is written, so short writes wait in the buffer until a
        // later write, emit, flush or close pushes them out.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size > 0L) {
            // Everything buffered goes out before the wrapped sink's flush, so that flush covers
            // all bytes written so far.
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun close() {
        // Repeated calls return at once, so closing twice never writes or closes the wrapped sink
        // a second time.
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, the sink
        // is still closed.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // A close failure is kept only when the write succeeded, so the first error is the one
            // rethrown.
            if (thrown == null) thrown = e
        }

        // Set before rethrowing, so the sink counts as closed even when the write or the close
        // failed.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun toString() = "buffer($sink)"
}
