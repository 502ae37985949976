/*
 * Reads a Location from either of two stored JSON shapes and always writes the current shape.
 * deserialize buffers the input as one JsonElement so it can be decoded twice. It first tries the
 * legacy surrogate and passes its data string to Location.parse. If that raises
 * SerializationException, it decodes the element as a plain Location.
 */
package de.talnolor.data

import haf.JsonConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

class MigratingLocationJsonSerializer : KSerializer<Location> {
    /**
     * Uses Location's own descriptor, so the declared schema matches what serialize writes.
     */
    override val descriptor: SerialDescriptor = Location.serializer().descriptor

    // Tries the legacy surrogate format first and falls back to the current Location format
    override fun deserialize(decoder: Decoder): Location {
        // Only JSON formats work; any other decoder fails this cast with a ClassCastException.
        val input: JsonDecoder = decoder as JsonDecoder
        return input.decodeJsonElement().let { jsonElement ->
            try {
                // Exceptions from Location.parse that are not SerializationException propagate
                // instead of reaching the fallback.
                Location.parse(JsonConfig.json.decodeFromJsonElement(LegacyLocationSurrogate.serializer(), jsonElement).data)
            } catch (e: SerializationException) {
                JsonConfig.json.decodeFromJsonElement(Location.serializer(), jsonElement)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Location): Unit = encoder.encodeSerializableValue(Location.serializer(), value)

    /**
     * The name field is decoded but never used; only data reaches Location.parse.
     */
    @Serializable
    class LegacyLocationSurrogate(
        val name: String,
        val data: String
    )
}
