/*
 * Wraps another Sink and hands every call to it; subclasses may override write, flush and close,
 * but not timeout or toString.
 */
package app.core

abstract class ForwardingSink(val delegate: Sink) : Sink {
    override fun write(source: ByteBufferSink, byteCount: Long) = delegate.write(source, byteCount)
    override fun flush() = delegate.flush()
    final override fun timeout() = delegate.timeout()
    override fun close() = delegate.close()
    final override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
