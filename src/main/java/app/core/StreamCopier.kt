package app.core

import java.io.OutputStream

object StreamCopier
{
    /**
     * Reads bytes from the [source] channel and writes them to [out] stream up to [limit] bytes.
     * Returns the actual number of bytes copied.
     * @throws [IllegalArgumentException] if the [limit] is negative.
     */
    @JvmStatic
    suspend fun StreamCopier(source: ByteChannel, out: OutputStream, limit: Long): Long {
        // A limit of 0 returns 0 without reading.
        require(limit >= 0) { "Limit shouldn't be negative: $limit" }

        val buffer = ByteArrayPool.borrow()
        var copied = 0L
        try {
            while (copied < limit) {
                // Capped by both the remaining limit and the buffer size. For example, limit 10000
                // with a 4096 buffer reads 4096, 4096, then 1808.
                val maximumAllowed = minOf(limit - copied, buffer.size.toLong()).toInt()
                val rc = source.readInto(buffer, 0, maximumAllowed)
                if (rc == -1) break
                // A zero-byte read writes nothing, and the loop retries.
                if (rc > 0) {
                    out.write(buffer, 0, rc)
                    copied += rc
                }
            }
        }
        finally {
            // Returns the buffer to the pool even when a read or write throws.
            ByteArrayPool.recycle(buffer)
        }
        return copied
    }

}
