package de.rendavia.mticket.common

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.typeOf

object DefaultJsonUtils {

    /**
     * Created once and reused by every parse and by networkComponent().
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun stringToKotlinJsonObject(jsonString: String): JsonObject {
        // The result is cast to JsonObject, so jsonString must hold a JSON object at its root.
        return json.decodeFromString(
            json.serializersModule.serializer(typeOf<JsonObject>()),
            jsonString,
        ) as JsonObject
    }
}
