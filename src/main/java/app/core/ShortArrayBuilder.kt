/*
 * Collects UnsignedShortArray contents in a growable buffer; build returns a copy trimmed to size.
 */
package app.core

class ShortArrayBuilder(
    bufferWithData: UnsignedShortArray,
) : ArrayBuilderBase() {
    var buffer: UnsignedShortArray = bufferWithData
    var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            val oldSize = buffer.size
            // Doubles, or jumps to capacity if that is larger: a buffer of 4 asked for 5 grows to
            // 8, and asked for 20 it grows to 20.
            var newSize = oldSize * 2

            if (capacity > newSize) newSize = capacity

            buffer = buffer.copyOf(newSize)
        }
    }

    override fun position(): Int =
        size

    override fun build() = buffer.copyOf(size)
}
