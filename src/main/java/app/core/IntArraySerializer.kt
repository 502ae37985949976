/*
 * Serializes a UIntArrayCollection as a run of inline-encoded Ints, with UIntSerializer passed to
 * the ArrayBuilderSerializer base. Decoding appends each value to a growable UIntArrayBuilder, and
 * encoding writes the first size entries of the backing IntArray in order.
 */
package app.core

object IntArraySerializer : ArrayBuilderSerializer<UIntValue, UIntArrayCollection, UIntArrayBuilder>(
    UIntSerializer
) {
    override fun empty(): UIntArrayCollection = UIntArrayCollection(IntArray(0))

    override fun collectionSize(array: UIntArrayCollection): Int = array.storage.size

    override fun toBuilder(array: UIntArrayCollection): UIntArrayBuilder {
        return UIntArrayBuilder(array.storage)
    }

    override fun readElement(decoder: Decoder, index: Int, builder: UIntArrayBuilder, checkIndex: Boolean) {
        val decoded = decoder.decodeInlineDescriptor(descriptor, index).decodeInt()
        builder.ensureCapacity()
        // Each value is written at builder.size, which then advances, so elements are stored in
        // arrival order; index and checkIndex are not used to place them.
        builder.storage[builder.size++] = decoded
    }

    override fun writeContent(encoder: Encoder, array: UIntArrayCollection, size: Int) {
        val storage = array.storage
        for (i in 0 until size) {
            encoder.encodeInlineDescriptor(descriptor, i).encodeInt(storage[i])
        }
    }
}
