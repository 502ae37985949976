/*
 * Keeps a synchronized queue of byte arrays for reuse, counting half of each stored buffer's size
 * against JsonPoolConfig.POOL_SIZE.
 */
package app.core

open class ByteArrayPool {

    var totalSize = 0
    val buffers = ElementDeque<ByteArray>()

    fun recycle(buffer: ByteArray) {
        synchronized(this) {
            // Only half of each buffer's size counts toward the pool limit
            if (totalSize + buffer.size < JsonPoolConfig.POOL_SIZE) {
                totalSize += buffer.size / 2
                buffers.put(buffer)
            }
        }
    }

    /**
     * A pooled buffer is returned whatever its size; length only sizes a new array, made when the
     * queue is empty.
     */
    fun obtain(length: Int): ByteArray {

        val buffer: ByteArray?

        synchronized(this) {
            buffer = if (buffers.isEmpty()) null else buffers.take()
            if (buffer != null) {
                totalSize -= buffer.size / 2
            }
        }

        return buffer ?: ByteArray(length)
    }

}
