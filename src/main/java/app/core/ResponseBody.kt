/*
 * Subclasses supply the body's length, content type and byte source, and close closes that source
 * quietly. BodyReader decodes the source as text lazily: the first read builds an
 * InputStreamReader using the charset from detectCharset, and later reads reuse it.
 */
package app.core

import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

abstract class ResponseBody : Closeable {
    abstract fun contentLength(): Long

    abstract fun contentType(): ContentType?

    abstract fun source(): ByteSource

    var bodyReader: BodyReader? = null

    override fun close() {
        source().closeQuietly()
    }

    class BodyReader(
        private val source: ByteSource,
        private val charset: Charset,
    ) : Reader() {
        private var closed = false
        private var delegate: InputStreamReader? = null

        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            // Reading after close always throws.
            if (closed) {
                throw IOException("Stream closed")
            }

            return (delegate ?: InputStreamReader(
                source.inputStream(),
                source.detectCharset(charset),
            ).also { delegate = it }).read(cbuf, off, len)
        }

        override fun close() {
            closed = true
            // If no read has created the delegate yet, the source is closed directly instead.
            delegate?.close() ?: run {
                source.close()
            }
        }
    }

    companion object
}
