/*
 * Converts OffsetDateTime to and from a single string primitive for kotlinx.serialization.
 */
package app.core

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores the value as ISO-8601 text with its offset, e.g. 2024-01-31T12:00:00+01:00.
 */
object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("OffsetDateTime", PrimitiveKind.STRING)

    /**
     * Text without an offset, such as "2024-01-31T12:00", makes parse throw
     * DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())

    /**
     * toString drops zero seconds, so 12:00:00+01:00 is written as "2024-01-31T12:00+01:00", which
     * parse reads back.
     */
    override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())
}
