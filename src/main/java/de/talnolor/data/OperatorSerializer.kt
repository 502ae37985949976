/*
 * Decodes an Operator from either a JSON primitive, whose text is passed to the Operator
 * constructor, or the regular generated form, and always encodes the regular form.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serializer that also accepts an operator given as a plain string
 */
class OperatorSerializer : KSerializer<Operator> {
    override val descriptor = Operator.serializer().descriptor

    override fun deserialize(decoder: Decoder): Operator {
        // Only a JSON decoder can be cast here; other formats throw ClassCastException.
        val backedRecordDecoder = decoder as JsonDecoder
        val element = backedRecordDecoder.decodeJsonElement()

        return if (element is JsonPrimitive) {
            // A JSON null also lands here, with the text "null" as content.
            Operator(element.content)
        } else {
            backedRecordDecoder.json.decodeFromJsonElement(Operator.serializer(), element)
        }
    }

    override fun serialize(encoder: Encoder, value: Operator) {
        encoder.encodeSerializableValue(Operator.serializer(), value)
    }
}
