/*
 * Turns an InputStream into a ByteReadChannel by copying it in pooled-buffer chunks on
 * Dispatchers.IO, and the stream is closed however the copy ends.
 */
package app.core

import java.io.InputStream

fun InputStream.fromStream(): ByteReadChannel {
    return GisScope.writer(context = Dispatchers.IO, autoFlush = true) {
        Buffer.pool.useInstance { workerBuffer ->
            var bytes = 0
            try {
                do {
                    bytes = read(workerBuffer.memory.data, 0, workerBuffer.memory.size)
                    if (bytes > 0) {
                        channel.writeFully(workerBuffer.memory.data, 0, bytes)
                    }
                } while (bytes >= 0)
            } finally {
                this@fromStream.close()
            }
        }
    }.channel
}
