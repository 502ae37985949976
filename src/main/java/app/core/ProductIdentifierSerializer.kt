package app.core

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * A product identifier on the wire: {"type": ..., "service": ..., "id": ...}. A numeric id is read
 * as text, and absent members take the defaults of the Gson reader ("TICKeos", "tickeos", "-1").
 */
object ProductIdentifierSerializer : KSerializer<ProductIdentifierDto> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ProductIdentifier") {
        element<String>("type")
        element<String>("service")
        element<String>("id")
    }

    override fun deserialize(decoder: Decoder): ProductIdentifierDto {
        val json = (decoder as JsonDecoder).decodeJsonElement() as? JsonObject ?: JsonObject(emptyMap())
        fun member(key: String) = (json[key] as? JsonPrimitive)?.content
        return ProductIdentifierDto(member("type") ?: "TICKeos", member("service") ?: "tickeos", member("id") ?: "-1")
    }

    override fun serialize(encoder: Encoder, value: ProductIdentifierDto) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            put("type", value.type)
            put("service", value.service)
            put("id", value.id)
        })
    }
}

/** The same wire shape, named for the product tree's leaves. */
object ProductIdentifierDtoSerializer : KSerializer<ProductIdentifierDto> by ProductIdentifierSerializer
