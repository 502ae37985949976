/*
 * Serializes an Instant as its ISO-8601 string and parses it back through OffsetDateTime. Before
 * parsing, an offset written only as hours gets minutes appended. Parse failures are rethrown as
 * SerializationErrorException.
 */
package app.core

import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException

public object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        var string = decoder.decodeString()
        try {
            // An offset given only as hours ("+01") gets ":00" appended so OffsetDateTime accepts it
            val timeSeparator = string.indexOf('T', ignoreCase = true)
            if (timeSeparator != -1) {
                // Dashes in the date part also match here, but they fall before the 'T', so the
                // next check ignores them. A trailing 'Z' leaves the last sign in the date, and
                // nothing is appended.
                val signIndex = string.indexOfLast { it == '+' || it == '-' }
                // For example, "...T10:00+01" has a sign after the 'T' and no colon after that
                // sign, so it becomes "...T10:00+01:00". Time colons sit before the sign, so they
                // don't count.
                if (signIndex >= timeSeparator && string.indexOf(':', signIndex) == -1) {
                    string = string + ":00"
                }
            }
            return OffsetDateTime.parse(string).toInstant().toKotlinInstant()
        } catch (e: DateTimeParseException) {
            throw SerializationErrorException(e)
        }
    }
}
