/*
 * Serializes a File as its absolute path string and rebuilds it from that string with
 * kotlinx.serialization.
 */
package app.core

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FileSerializer : KSerializer<File> {

    /**
     * Declares a primitive string named "Location", so formats treat a File as a plain string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Location", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): File =
        File(decoder.decodeString())

    /**
     * Relative files are resolved to absolute paths on write. For example, "a.txt" is written as
     * the working directory plus "/a.txt".
     */
    override fun serialize(encoder: Encoder, value: File) =
        encoder.encodeString(value.absolutePath)
}
