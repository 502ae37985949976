/*
 * Copies bytes from a chunked packet into a ByteBuffer, and wraps primitive serializers in serial
 * descriptors.
 */
package app.core

import java.io.EOFException
import java.nio.ByteBuffer

public object PacketReader {
    @JvmStatic
    public fun readFully(packet: ReadPacket, dst: ByteBuffer) {
        while (dst.hasRemaining()) {
            val head = packet.headOrNull() ?: break
            val dstSize = dst.remaining()
            val headSize = head.writePosition - head.readPosition
            // A head bigger than the remaining space is read only in part and kept, with its new
            // read position saved. For example, 10 bytes free and 30 in the head leaves 20 there.
            if (dstSize < headSize) {
                ByteBufferReads.readTo(head, dst, dstSize)
                packet.headPosition = head.readPosition
                break
            }
            ByteBufferReads.readTo(head, dst, headSize)
            packet.releaseHead(head)
        }
        // The packet ran out before dst was full.
        if (dst.hasRemaining()) {
            throw EOFException("Not enough data in packet to fill buffer: ${dst.remaining()} more bytes required")
        }
    }

    @JvmStatic
    public fun createSerializer(
        name: String,
        primitiveSerializer: ContentSerializer<*>,
    ): GeneratedSerialDescriptorImpl {
        return GeneratedSerialDescriptorImpl(name, PrimitiveSerializerWrapper(primitiveSerializer))
    }
}
