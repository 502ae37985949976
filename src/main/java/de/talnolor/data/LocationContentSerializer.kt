/*
 * Decodes a Location from either a "data" string inside an object or the regular generated JSON
 * form, and always writes the regular form back.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer that also reads a location from the 'data' tag of a JSON object
 */
class LocationContentSerializer : KSerializer<Location> {
    override val descriptor = Location.serializer().descriptor

    override fun deserialize(decoder: Decoder): Location {
        // Only a JSON decoder can be cast here; other formats throw ClassCastException.
        val backedRecordDecoder = decoder as JsonDecoder
        val element = backedRecordDecoder.decodeJsonElement()

        if (element is JsonObject) {
            val dataTag = element["data"]
            if (dataTag != null) {
                // A "data" key overrides every other field of the object; a non-primitive value
                // there throws.
                return Location.fromString(dataTag.jsonPrimitive.content)
            }
        }
        return backedRecordDecoder.json.decodeFromJsonElement(Location.serializer(), element)
    }

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeSerializableValue(Location.serializer(), value)
    }
}
