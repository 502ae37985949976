/*
 * Shared constants: a zero-capacity byte buffer and BufferHolder(0).
 */
package app.core

import java.nio.ByteBuffer

object EmptyValues {
    @JvmField
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0)
    @JvmField
    val EMPTY_HOLDER: BufferHolder = BufferHolder(0)
}
