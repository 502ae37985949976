/*
 * Treats the given byte array as data already filled, grows its storage on demand and copies out
 * only the used bytes. Construction makes room for at least 10 bytes.
 */
package app.core

import java.util.Arrays
import kotlin.math.max

class ByteArrayBuilder(bufferWithData: ByteArray) : GrowableArrayBuilder<ByteArray>() {
    private var buffer: ByteArray
    private var size: Int


    init {
        buffer = bufferWithData
        size = bufferWithData.size
        ensureCapacity(10)
    }

    override fun toByteArray(): ByteArray {
        return Arrays.copyOf(buffer, size)
    }

    override fun ensureCapacity(minCapacity: Int) {
        val currentByteBuffer = buffer
        if (currentByteBuffer.size < minCapacity) {
            // New length is the larger of double and minCapacity: length 4 asked for 10 gives 10,
            // and asked for 5 gives 8.
            buffer = Arrays.copyOf(
                currentByteBuffer,
                max(currentByteBuffer.size * 2, minCapacity)
            )
        }
    }

    override fun size(): Int {
        return size
    }
}
