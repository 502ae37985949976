/*
 * Serializes a kotlinx-datetime DateTimePeriod as one string. serialize writes the value's
 * toString form, and deserialize reads it back with DateTimePeriod.parse, so a value round-trips
 * through any format that carries strings.
 */
package app.core

import kotlinx.datetime.DateTimePeriod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateTimePeriodSerializer : KSerializer<DateTimePeriod> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateTimePeriod", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DateTimePeriod {
        // Input that is not a valid period string makes parse throw, so decoding fails instead of
        // yielding a default.
        return DateTimePeriod.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: DateTimePeriod) {
        encoder.encodeString(value.toString())
    }
}
