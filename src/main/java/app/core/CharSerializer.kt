/*
 * Serializes a single Char as a primitive CHAR value by handing each direction straight to the
 * encoder's and decoder's own char methods, with one shared descriptor.
 */
package app.core

public object CharSerializer : KSerializerType<Char> {
    private val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
      "kotlin.Char",
      PrimitiveKind.CHAR,
    )

    public override fun getDescriptor(): SerialDescriptor {
        return descriptor
    }

    public override fun deserialize(decoder: Decoder): Char {
        return decoder.decodeChar()
    }

    public override fun serialize(encoder: Encoder, value: Char) {
        encoder.encodeChar(value)
    }
}
