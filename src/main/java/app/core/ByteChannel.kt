/*
 * Declares suspending reads over a byte stream, along with cancellation, closed-for-write and
 * failure state. The companion holds one shared default buffer.
 */
package app.core

import java.nio.ByteBuffer

/**
 * A suspending source of bytes.
 */
public interface ByteChannel {
    public val isClosedForWrite: Boolean

    public fun cancel(cause: Throwable?): Boolean

    public suspend fun awaitContent(): Boolean

    public suspend fun readPacket(limit: Long = Long.MAX_VALUE): ReadResult

    public suspend fun readFrom(source: ByteSource): Int

    public suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int

    public suspend fun read(min: Int, block: (ByteBuffer) -> Int): Int

    public suspend fun readInt(): Int

    public suspend fun readLong(): Long

    public suspend fun flush()

    public suspend fun readUntil(dst: ByteArray, length: Int): Boolean

    public val failure: Throwable?

    public val availableForRead: Int

    public companion object {
        /**
         * The lazy block runs only on first access. The buffer is created with execute = false and
         * tracked before it is returned, and every later access gets that same instance.
         */
        public val defaultBuffer: Lazy<DefaultBuffer> = lazy {
            DefaultBuffer(execute = false).also { it.track() }
        }
    }
}
