/*
 * Declares the writes an encoder performs: primitive values, enums by index, nulls and null marks,
 * nested structures and collections through FieldWriter, and inline values through a derived
 * encoder. EncoderHelper adds nullable support on top of encodeSerializableValue.
 */
package app.core

interface SerializationEncoder {

    fun beginStructure(descriptor: SerialDescriptor): FieldWriter

    fun beginCollection(collectionDescriptor: SerialDescriptor): FieldWriter

    fun <T> encodeSerializableValue(serializer: SerialDescriptorHolder<in T>, value: T)

    /**
     * Marks that a non-null value follows.
     */
    fun encodeNotNullMark()
    fun encodeNull()
    fun encodeBoolean(value: Boolean)
    fun encodeByte(value: Byte)
    fun encodeShort(value: Short)
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)
    fun encodeFloat(value: Float)
    fun encodeDouble(value: Double)
    fun encodeChar(value: Char)
    fun encodeString(value: String)
    /**
     * Takes the entry's index within the descriptor rather than its name.
     */
    fun encodeEnum(descriptor: SerialDescriptor, index: Int)

    val serializersModule: SerializersModule

    fun encodeInline(inlineDescriptor: SerialDescriptor): SerializationEncoder

    object EncoderHelper {
        fun <T> encodeNullableSerializableValue(
            encoder: SerializationEncoder,
            serializer: SerialDescriptorHolder<in T>,
            value: T
        ) {
            // A serializer whose descriptor is already nullable receives the value as is, null
            // included, and writes any null itself.
            if (serializer.descriptor.isNullable) {
                encoder.encodeSerializableValue(serializer, value)
                return
            }
            if (value === null) {
                encoder.encodeNull()
            } else {
                // For non-null values the not-null mark is written first, so a reader can tell
                // them apart from a null.
                encoder.encodeNotNullMark()
                encoder.encodeSerializableValue(serializer, value)
            }
        }
    }
}
