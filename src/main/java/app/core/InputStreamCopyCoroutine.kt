/*
 * Streams an InputStream into a writer channel, one chunk at a time, through a single pooled
 * ByteBuffer.
 */
package app.core

import java.io.InputStream
import java.nio.ByteBuffer

/** Coroutine function that copies bytes from input stream to write channel. */
internal class InputStreamCopyCoroutine(private val pool: ResourcePool<ByteBuffer>, private val input: InputStream) :
    suspend (ChannelWriterScope) -> Unit {

    override suspend fun invoke(stream: ChannelWriterScope) {
        val buffer = pool.borrow()
        try {
            while (true) {
                buffer.clear()
                // Reads into the buffer's backing array at its current offset, so the pooled
                // buffer must be array-backed.
                val read = input.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
                if (read < 0) break
                // A zero-byte read loops again without writing anything.
                if (read == 0) continue
                buffer.position(buffer.position() + read)
                buffer.flip()
                stream.channel.writeBuffer(buffer)
            }
        } catch (cause: Throwable) {
            // On failure, the error closes the channel instead of being rethrown.
            stream.channel.close(cause)
        } finally {
            pool.recycle(buffer)
            input.close()
        }
    }
}
