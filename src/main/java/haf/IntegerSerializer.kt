/*
 * Reads an integer that arrives as a JSON number or as a "#"-prefixed hex string, and always
 * writes it back as a decimal string.
 */
package haf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * An integer that the server may send as a number or as a hex colour string ("#RRGGBB").
 */
object IntegerSerializer : KSerializer<Int> {
    override val descriptor = PrimitiveSerialDescriptor("haf.IntegerSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int {
        val text = (decoder as? JsonDecoder)?.decodeJsonElement()?.jsonPrimitive?.content ?: decoder.decodeString()
        // Digits after "#" are read in base 16, so "#FF0000" gives 16711680. Any other text must
        // parse as a decimal Int, or toInt throws.
        return if (text.startsWith("#")) text.substring(1).toInt(16) else text.toInt()
    }

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeString(value.toString())
}
