/*
 * Copies an input stream into a byte channel chunk by chunk through one pooled buffer until end of
 * stream. An error closes the channel with that cause. On exit the buffer goes back to the pool
 * and the stream is closed, while a normal end leaves the channel open.
 */
package app.core

import java.io.InputStream
import java.nio.ByteBuffer

public class InputStreamPumpJob(private val pool: ObjectPool<ByteBuffer>, private val stream: InputStream) {

    public suspend fun pump(channel: ByteWriteChannel) {
        val buffer = pool.borrow()
        try {
            while (true) {
                buffer.clear()
                val read = stream.read(
                    buffer.array(),
                    buffer.arrayOffset() + buffer.position(),
                    buffer.remaining()
                )
                if (read < 0) {
                    break
                }
                if (read == 0) {
                    continue
                } else {
                    // Moves the position past the bytes read, then flips so the channel gets
                    // exactly those bytes.
                    buffer.position(buffer.position() + read)
                    buffer.flip()
                    channel.writeBuffer(buffer)
                }
            }
        } catch (t: Throwable) {
            channel.close(t)
        } finally {
            pool.recycle(buffer)
            stream.close()
        }
    }
}
