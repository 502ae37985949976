/*
 * Serializes any kotlinx JsonElement by dispatching on its runtime type to the matching element
 * serializer, and deserializes by letting the JSON decoder read a whole element. The sealed
 * descriptor names five subtypes, each through a lazily fetched descriptor, while serialize needs
 * only three branches.
 */
package app.core

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public object JsonElementSerializer : KSerializerType<JsonElement> {
    /**
     * Each element gets a function reference to the child serializer's getDescriptor rather than
     * the descriptor itself, so no child descriptor is read while this object is being
     * initialised.
     */
    private val descriptor: SerialDescriptor =
      SerialDescriptorFactory.buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement",
        PolymorphicKind.SEALED,
        emptyArray(),
      ) {
          val primitive = LazySerialDescriptor(
            JsonPrimitiveSerializer::getDescriptor,
          )
          element(
            elementName = "JsonPrimitive",
            descriptor = primitive,
            annotations = emptyList<Annotation>(),
            isOptional = false,
          )
          element(
            elementName = "JsonNull",
            descriptor = LazySerialDescriptor(
              JsonNullSerializer::getDescriptor,
            ),
            annotations = emptyList<Annotation>(),
            isOptional = false,
          )
          element(
            elementName = "JsonLiteral",
            descriptor = LazySerialDescriptor(
              JsonLiteralSerializer::getDescriptor,
            ),
            annotations = emptyList<Annotation>(),
            isOptional = false,
          )
          element(
            elementName = "JsonObject",
            descriptor = LazySerialDescriptor(
              JsonObjectSerializer::getDescriptor,
            ),
            annotations = emptyList<Annotation>(),
            isOptional = false,
          )
          element(
            elementName = "JsonArray",
            descriptor = LazySerialDescriptor(
              JsonArraySerializer::getDescriptor,
            ),
            annotations = emptyList<Annotation>(),
            isOptional = false,
          )
      }

    public override fun getDescriptor(): SerialDescriptor {
        return descriptor
    }

    public override fun deserialize(decoder: Decoder): JsonElement {
        // Works only with decoders that JsonCodecUtils.asJsonDecoder accepts, and the element is
        // read in one piece rather than field by field.
        return JsonCodecUtils.asJsonDecoder(
          decoder,
        ).decodeJsonElement()
    }

    public override fun serialize(encoder: Encoder, value: JsonElement) {
        // Runs before any branch writes, so the encoder is checked ahead of any output.
        JsonCodecUtils.verify(
          encoder,
        )
        // JsonNull is a JsonPrimitive subclass in kotlinx.serialization, so it takes the first
        // branch; the three branches cover JsonElement's direct subclasses.
        when (value) {
            is JsonPrimitive -> {
                encoder.encodeSerializableValue(
                  JsonPrimitiveSerializer,
                  value,
                )
            }
            is JsonObject -> {
                encoder.encodeSerializableValue(
                  JsonObjectSerializer,
                  value,
                )
            }
            is JsonArray -> {
                encoder.encodeSerializableValue(
                  JsonArraySerializer,
                  value,
                )
            }
        }
    }

}
