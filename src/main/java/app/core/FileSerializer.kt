package app.core

import java.io.File

class FileSerializer : KSerializer<File> {

    override val descriptor: SerialDescriptor = SerialDescriptorFactory.primitive("Location", ValueKind.Text)

    override fun deserialize(decoder: Decoder): File =
        File(decoder.decodeString())

    /**
     * Stores the absolute path, so a relative file is restored as an absolute one.
     */
    override fun serialize(encoder: Encoder, value: File) =
        encoder.encodeString(value.absolutePath)
}
