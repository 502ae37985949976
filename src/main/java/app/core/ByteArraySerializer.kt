/*
 * Serializes UnsignedByteArray values one byte at a time: writing walks the first size bytes of
 * the backing storage, reading appends each decoded byte to a builder, and the empty value wraps a
 * zero-length byte array.
 */
package app.core

object ByteArraySerializer : ArraySerializer2<UnsignedByteArray, Byte>(ByteElementSerializer) {
    override fun sizeOf(array: UnsignedByteArray): Int =
        array.storage.size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UnsignedByteArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeInlineElement(this.descriptor, index).decodeByte()

        builder.append(value)
    }

    override fun toBuilder(array: UnsignedByteArray) =
        UnsignedByteArrayBuilder(array.storage)

    override fun empty() =
        UnsignedByteArray(ByteArray(0))

    override fun writeContent(encoder: FieldWriter, array: UnsignedByteArray, size: Int) {
        val content = array.storage

        // size must not exceed storage.size, or indexing content throws.
        for (i in 0..<size) {
            val element = encoder.encodeInlineElement(descriptor, i)
            element.encodeByte(content[i])
        }
    }
}
