/*
 * Serializes Unit by handing its descriptor, decoding and encoding to an ObjectSerializer named
 * kotlin.Unit, so Unit takes that object's serialized form.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A custom implementing delegate for a serializer for Kotlin's Unit
 */
public object UnitSerializer : KSerializer<Unit> {
    val serializer = ObjectSerializer("kotlin.Unit", Unit)

    /**
     * The descriptor is read from the delegate on each access instead of being stored here.
     */
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder) {
        return serializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: Unit) {
        serializer.serialize(encoder, value)
    }
}
