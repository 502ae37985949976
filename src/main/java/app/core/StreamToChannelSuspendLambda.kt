/*
 * Copies an InputStream into a writer scope's byte channel through a buffer borrowed from a pool.
 */
package app.core

import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.pool.ObjectPool
import java.io.InputStream

class StreamToChannelSuspendLambda(

    val pool: ObjectPool<ByteArray>,
    val stream: InputStream
)
{
    suspend operator fun invoke(channel: WriterScope) {
        val buffer = pool.borrow()
        val ch = channel.channel

        try {
            // Loops until read returns -1 at end of stream. Reads of zero bytes are skipped, not
            // written.
            while (true) {
                val read = stream.read(buffer, 0, buffer.size)
                if (read < 0) break
                if (read != 0) {
                    ch.writeFully(buffer, 0, read)
                }
            }
        } catch (t: Throwable) {
            // A failure closes the channel with its cause, so the reading side sees the error and
            // nothing is rethrown.
            ch.close(t)
        } finally {
            // The buffer goes back to the pool and the stream is closed on every path.
            pool.recycle(buffer)
            stream.close()
        }
    }
}
