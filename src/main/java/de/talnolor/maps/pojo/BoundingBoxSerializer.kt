/*
 * Serializes BoundingBox through a surrogate with the same fields, and while decoding resolves
 * id-only boxes against a shared registry. The registry must be filled before decoding for an id
 * to resolve.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BoundingBoxSerializer : KSerializer<BoundingBox> {
    public override val descriptor: SerialDescriptor = BoundingBoxSurrogate.serializer().descriptor

    public override fun deserialize(decoder: Decoder): BoundingBox {
        val surrogate: BoundingBoxSurrogate = decoder.decodeSerializableValue(BoundingBoxSurrogate.serializer())
        // A box given only by id refers to a shared box registered in common
        return if (surrogate.hasOnlyID() && common.containsKey(surrogate.id)) {
            // Returns the registered instance itself, so every box decoded with that id shares one
            // object.
            common[surrogate.id]!!
        } else {
            // A box with an id that is missing from common keeps its -1 coordinates and the id.
            BoundingBox(surrogate.minLatitude, surrogate.maxLatitude, surrogate.minLongitude, surrogate.maxLongitude, surrogate.id)
        }
    }

    public override fun serialize(encoder: Encoder, value: BoundingBox) {
        val surrogate = BoundingBoxSurrogate(value.minLatitude, value.maxLatitude, value.minLongitude, value.maxLongitude, value.id)
        encoder.encodeSerializableValue(BoundingBoxSurrogate.serializer(), surrogate)
    }

    public val common: MutableMap<String, BoundingBox> = mutableMapOf()
}
