/*
 * Chooses which concrete usage DTO decodes a JSON object by reading its top-level "provider"
 * string, so one polymorphic type can carry provider-specific fields.
 */
package de.talnolor.spf.service

import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A missing or unrecognised provider, including JSON null, falls back to the default DTO. Input
 * that is not a JSON object throws.
 */
object DynamicUsageDtoSerializer : JsonContentPolymorphicSerializer<DynamicUsageDto>(DynamicUsageDto::class) {

    // TODO: this only works for json serialization for now

    override fun selectDeserializer(element: JsonElement) = when (element.jsonObject["provider"]?.jsonPrimitive?.content) {
        "nextbike" -> NextBikeDynamicUsageDto.serializer()
        "tier" -> TierDynamicUsageDto.serializer()
        "taxi_deutschland" -> TaxiDynamicUsageDto.serializer()
        else -> DefaultDynamicUsageDto.serializer()
    }

}
