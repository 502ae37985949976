/*
 * Reads a message list while dropping null entries and writes it without volatile messages, so a
 * round trip may shorten it.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MessageListSerializer : KSerializer<List<Message>> {
    private val messageSerializer = ListSerializer(Message.serializer())

    override val descriptor = messageSerializer.descriptor

    /**
     * A nullable element serializer lets null entries be skipped instead of failing, e.g. [a,
     * null, b] gives two messages.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeSerializableValue(
        ListSerializer(Message.serializer().nullable)
    ).filterNotNull()

    override fun serialize(encoder: Encoder, value: List<Message>) {
        val serializableMessages = value.filterNot { it.isVolatile }
        encoder.encodeSerializableValue(messageSerializer, serializableMessages)
    }
}
