/*
 * Wraps a serializer for T so that it handles T?. A non-null value is written through the wrapped
 * serializer, while null takes a separate encoder call. Equality and hash code depend only on the
 * wrapped serializer.
 */
package app.core

class SerializerWrapper<T : Any>(private val serializer: KSerializer<T>) : KSerializer<T?> {

    override val descriptor = DelegatingDescriptor(serializer.descriptor)

    override fun deserialize(decoder: Decoder): T? {
        // The wrapped serializer is used only when decoder.B() returns true. Otherwise decoder.j()
        // is still called, and let discards its result to return null.
        return if (decoder.B()) decoder.G(serializer) else decoder.j().let { null }
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class.java != other::class.java) {
            return false
        }
        other as SerializerWrapper<*>
        if (this.serializer != other.serializer) {
            return false
        }
        return true
    }

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            // encoder.z() is called before the value is written; null goes only through
            // encoder.p().
            encoder.z()
            encoder.i(serializer, value)
        } else {
            encoder.p()
        }
    }
}
