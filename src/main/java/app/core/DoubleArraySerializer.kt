/*
 * Encodes a DoubleArray element by element and decodes it by appending each element to a
 * DoubleArrayBuilder.
 */
package app.core

object DoubleArraySerializer : ArraySerializer2(DoubleSerializer) {

    override fun empty(): Any = DoubleArray(0)

    override fun writeContent(encoder: FieldWriter, content: Any, size: Int) {
        val content2 = content as DoubleArray
        for (i in 0..<size) encoder.encodeDoubleElement(descriptor, i, content2[i])
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any, checkIndex: Boolean) {
        val builder2 = builder as DoubleArrayBuilder
        val next = decoder.decodeDoubleElement(descriptor, index)
        // Makes room before the write; the value is stored at position, not at index, so elements
        // land in read order.
        builder2.ensureCapacity()
        builder2.buffer[builder2.position++] = next
    }

    override fun toBuilder(obj: Any) = DoubleArrayBuilder((obj as DoubleArray))

    override fun collectionSize(o: Any): Int = (o as DoubleArray).size
}
