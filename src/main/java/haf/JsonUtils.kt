package haf

import com.google.gson.JsonObject

/** Gson helpers for the legacy stored formats. */
object JsonUtils {
    /** The string value of [key]; throws when it is missing. */
    @JvmStatic
    fun getStringProperty(json: JsonObject, key: String): String =
        json.get(key)?.asString ?: throw IllegalArgumentException("missing property $key")
}
