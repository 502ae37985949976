package app.core

/**
 * The buffer is not copied, so later writes to it show through.
 */
class CharBufferSequence(private val buffer: CharArray) : CharSequence {
    // Number of chars of the buffer that belong to this sequence
    override var length: Int = buffer.size

    override fun get(index: Int): Char = buffer[index]

    /**
     * endIndex is clamped to length, so chars past length are never returned.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return StringUtils2.substring(
            buffer,
            startIndex,
            minOf(endIndex, this.length),
        )
    }

    override fun toString(): String {
        return StringUtils2.substring(buffer, 0, minOf(length, this.length))
    }
}
