/*
 * Copies every remaining byte of a source buffer into a WriteBuffer at its current position, then
 * advances the WriteBuffer by that count. It checks space first and throws
 * InsufficientSpaceException before any byte moves. Writable array-backed sources are copied from
 * their backing array. Other sources are put into a slice of the destination.
 */
package app.core

import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBufferCopier {
    @JvmStatic
    fun copyInto(dst: WriteBuffer, src: ByteBuffer) {
        val remaining = src.remaining()

        val dstBuffer = dst.buffer
        val dstPosition = dst.position
        val dstLimit = dst.limit

        val space = dstLimit - dstPosition

        if (space < remaining) {
            throw InsufficientSpaceException("buffer content", remaining, space)
        }

        if (src.hasArray() && !src.isReadOnly) {
            // Copy straight from the backing array of the source
            val array = src.array()
            val arrayOffset = src.arrayOffset()
            val length = src.remaining()

            // Adding arrayOffset to position gives the real array index when the source is itself
            // a slice of a larger array.
            val srcSlice = ByteBuffer.wrap(array, src.position() + arrayOffset, length)
                .slice()
                .order(ByteOrder.BIG_ENDIAN)
            ByteBufferHelper.copyTo(srcSlice, dstBuffer, 0, length, dstPosition)
            // This marks the source as fully read, the same end state that slice.put leaves on the
            // other path.
            src.position(src.limit())
        } else {
            // Working on a duplicate leaves the destination buffer's own position and limit
            // unchanged, so only advance moves the write position.
            val dstBufferDup = dstBuffer.duplicate()
            dstBufferDup.position(dstPosition)
            dstBufferDup.limit(dstPosition + remaining)
            val slice = dstBufferDup.slice()
            slice.put(src)
        }

        dst.advance(remaining)
    }
}
