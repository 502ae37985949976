/*
 * Serializes a BooleanArray as a list of boolean elements: writing emits each of the first size
 * entries by index, and reading appends each decoded element to a BooleanArrayBuilder in arrival
 * order, ignoring the index.
 */
package app.core

object BooleanArraySerializer2 : ArraySerializer2<Boolean, BooleanArray, BooleanArrayBuilder>(
    BooleanSerializer
) {
    override fun sizeOf(collection: BooleanArray) = collection.size

    override fun toBuilder(collection: BooleanArray) = BooleanArrayBuilder(collection)

    override fun empty() = BooleanArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: BooleanArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeBooleanElement(descriptor, index))
    }

    override fun writeContent(encoder: CompositeEncoder, content: BooleanArray, size: Int) {
        for (i in 0 until size) encoder.encodeBooleanElement(descriptor, i, content[i])
    }
}
