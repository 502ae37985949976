package de.talnolor.spf.service

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [Color] is written as a hex string "#RRGGBB"; the leading '#' is optional when read.
 */
object ColorSerializer : KSerializer<Color> {
    override val descriptor = PrimitiveSerialDescriptor("de.talnolor.spf.service.Color", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Color = Color(decoder.decodeString().removePrefix("#").toInt(16))

    override fun serialize(encoder: Encoder, value: Color) = encoder.encodeString("#" + value.hex.padStart(6, '0'))
}
