/*
 * Converts a nullable LocalDateTime to and from a string. Reading tries the yyyy-MM-dd HH:mm:ss
 * pattern first, then dd.MM.yyyy HH:mm:ss. Writing always uses the first pattern.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object LocalDateTimeSerializer2 : KSerializer<LocalDateTime?> {

    val isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val dottedFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH)

    /**
     * Primitive STRING descriptor named "Date", returned by the descriptor getter.
     */
    val primitiveDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override val descriptor: SerialDescriptor
        get() = primitiveDescriptor

    override fun deserialize(decoder: Decoder): LocalDateTime? {
        val string = decoder.decodeString()

        // Parse errors are caught rather than thrown. A string that matches neither pattern
        // decodes to null. Both patterns require seconds, so a time without them fails both.
        return kotlin.runCatching {
            LocalDateTime.parse(string, isoFormatter)
        }.getOrElse {
            kotlin.runCatching {
                LocalDateTime.parse(string, dottedFormatter)
            }.getOrNull()
        }
    }

    /**
     * Always writes the yyyy-MM-dd pattern, so dotted input comes back in the other format. A null
     * value writes null.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime?) {
        if (value == null) encoder.encodeNull() else encoder.encodeString(isoFormatter.format(value))
    }
}
