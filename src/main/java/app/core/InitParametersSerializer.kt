/*
 * Decodes and encodes the nullable InitParametersDto by its string field type, choosing between
 * the MobilePay and GooglePay DTO serializers. Deserialization reads the raw JSON element first.
 * It returns null for JSON null, arrays, objects without a type key and a type that is not a
 * string, and throws SerializationException for an unknown type string. Serialization writes the
 * concrete DTO with its own serializer and writes null for anything else.
 */
package app.core

import de.rendavia.mobileservice.cartPrice.dto.InitParametersDto
import de.rendavia.mobileservice.cartPrice.dto.InitParametersGooglePayDto
import de.rendavia.mobileservice.cartPrice.dto.InitParametersMobilePayDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object InitParametersSerializer : KSerializer<InitParametersDto?> {
    /**
     * The descriptor declares only the type element; every other field of the subtype is handled
     * by the delegated serializers.
     */
    val descriptor1 = buildClassSerialDescriptor("de.rendavia.mobileservice.cartPrice.dto.InitParametersDto") {
        element("type", String.serializer().descriptor)
    }

    override val descriptor: SerialDescriptor
        get() = descriptor1

    override fun deserialize(decoder: Decoder): InitParametersDto? {
        // The cast throws ClassCastException for any decoder that is not JSON-based, so this
        // serializer works only with kotlinx JSON.
        val jsonInput = decoder as JsonDecoder
        val element = jsonInput.decodeJsonElement()
        when (element) {
            is JsonNull -> return null
            is JsonArray -> return null
            else -> {
                if(!element.jsonObject.containsKey("type")) return null
                val type = element.jsonObject["type"]?.jsonPrimitive
                when {
                    // The subtype is decoded with the default Json instance, not the calling
                    // decoder's configuration. For example, {"type":"GooglePay"} goes to the
                    // GooglePay serializer, {"type":5} yields null, and {"type":"Card"} throws.
                    type != null && type.isString -> return when (type.content) {
                        "MobilePay" -> Json.decodeFromJsonElement(InitParametersMobilePayDto.serializer(), element)
                        "GooglePay" -> Json.decodeFromJsonElement(InitParametersGooglePayDto.serializer(), element)
                        else -> throw SerializationException("Initparameters: type not valid")
                    }
                    else -> return null
                }
            }
        }
    }

    /**
     * The else branch covers null and any other InitParametersDto subtype, and both are written as
     * JSON null.
     */
    override fun serialize(encoder: Encoder, value: InitParametersDto?) {
        when(value){
            is InitParametersMobilePayDto -> encoder.encodeSerializableValue(
                InitParametersMobilePayDto.serializer(),
                value
            )
            is InitParametersGooglePayDto -> encoder.encodeSerializableValue(
                InitParametersGooglePayDto.serializer(),
                value
            )
            else -> encoder.encodeNull()
        }
    }
}
