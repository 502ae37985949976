/*
 * Chooses which concrete order-item response DTO decodes a JSON object. It reads the provider from
 * inside the nested "offer" object instead of from the top level.
 */
package de.talnolor.spf.service

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * If "offer" or its provider is missing or unrecognised, the default DTO is used. If "offer" is
 * present but not an object, decoding throws.
 */
object OrderItemResponseDtoSerializer : JsonContentPolymorphicSerializer<OrderItemResponseDto>(OrderItemResponseDto::class) {

    // TODO: this only works for json serialization for now

    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["offer"]?.jsonObject?.get("provider")?.jsonPrimitive?.content) {
        "nextbike" -> NextBikeOrderItemResponseDto.serializer()
        "tier" -> TierOrderItemResponseDto.serializer()
        "taxi_deutschland" -> TaxiOrderItemResponseDto.serializer()
        else -> DefaultOrderItemResponseDto.serializer()
    }

}
