package de.rendavia.mticket.common

import app.core.cd6
import app.core.j03
import app.core.v13
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.typeOf

object DefaultJsonUtils {

    /**
     * Created once and reused by every parse and by networkComponent().
     */
    val json: j03 = v13.a {
        a = true
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun stringToKotlinJsonObject(str: String): JsonObject {
        // The result is cast to JsonObject, so str must hold a JSON object at its root.
        return json.c(
            cd6.c(json.b, typeOf<JsonObject>()),
            str,
        ) as JsonObject
    }
}
