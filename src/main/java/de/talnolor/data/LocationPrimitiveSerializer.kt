/*
 * Decodes a Location from either a JSON primitive, passed as text to Location.fromString, or the
 * regular generated form, and always encodes the regular form.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

class LocationPrimitiveSerializer : KSerializer<Location> {
    override val descriptor = Location.serializer().descriptor

    override fun deserialize(decoder: Decoder): Location {
        val backedRecordDecoder = decoder as JsonDecoder
        // Decoding the whole element first lets its kind be checked before a path is chosen.
        val element = backedRecordDecoder.decodeJsonElement()

        // a plain string is parsed directly into a location
        return if (element is JsonPrimitive) {
            // Numbers, booleans and JSON null are primitives too, so they also land here as their
            // text.
            Location.fromString(element.content)
        } else {
            backedRecordDecoder.json.decodeFromJsonElement(Location.serializer(), element)
        }
    }

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeSerializableValue(Location.serializer(), value)
    }
}
