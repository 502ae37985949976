package app.core

import de.talnolor.data.Location
import java.io.IOException
import java.io.InputStream
import java.net.Socket

/**
 * Returns the property of this location's content style stored under [key], or null.
 */
public fun Location.getContentStyleProperty(key: String): String? =
    contentStyle?.properties?.get(key)


/**
 * Each call wraps this source in a new buffer.
 */
public fun Source.buffer(): RealBufferedSource {
    return RealBufferedSource(this)
}


public fun Sink.buffer(): RealBufferedSink {
    return RealBufferedSink(this)
}


/**
 * Returns true if this error has a cause and its message reports a failed getsockname call.
 */
public fun AssertionError.isGetsocknameError() = cause != null && message?.contains("getsockname failed") ?: false


/** Returns a sink that writes to this socket and honors the socket's timeouts. */
@Throws(IOException::class)
public fun Socket.sink(): TimeoutSink {
    // The sink and its wrapper share one SocketTimeout, so the socket's timeouts apply to writes.
    val timeout = SocketTimeout(this)
    val sink = OutputStreamSink(getOutputStream(), timeout)
    return TimeoutSink(timeout, sink)
}


/**
 * Returns a source that reads from this socket and honors the socket's timeouts.
 */
@Throws(IOException::class)
public fun Socket.source(): TimeoutSource {
    // Shares one SocketTimeout between the stream source and its wrapper, as in sink.
    val timeout = SocketTimeout(this)
    val source = InputStreamSource(getInputStream(), timeout)
    return TimeoutSource(timeout, source)
}



/**
 * Returns a source that reads from this stream. Use this with [buffer] to get a buffered source.
 */
public fun InputStream.source(): InputStreamSource {
    // Uses a new Timeout rather than one tied to a socket.
    return InputStreamSource(this, Timeout())
}
