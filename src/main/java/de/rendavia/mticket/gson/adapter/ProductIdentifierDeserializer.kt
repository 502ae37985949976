/*
 * Builds a ProductIdentifier from a Gson JSON object by reading its type, service and id keys.
 * Each key counts only when its value is a JSON primitive, and any key that is missing or not
 * primitive falls back to a fixed default. Input that is not an object yields null instead of an
 * exception.
 */
package de.rendavia.mticket.gson.adapter

import de.rendavia.mticket.model.product.ProductIdentifier

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class ProductIdentifierDeserializer : JsonDeserializer<ProductIdentifier> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ProductIdentifier? {
        // Arrays, primitives, JsonNull and a null element all take this path.
        if (json !is JsonObject) {
            return null
        }

        val jsonObject = json.asJsonObject

        var type: String? = null
        // A key holding an object, array or JSON null is not a JsonPrimitive, so it is ignored and
        // its default is used.
        if (jsonObject.has(KEY_TYPE) && jsonObject.get(KEY_TYPE) is JsonPrimitive) {
            type = jsonObject.get(KEY_TYPE).asString
        }
        var service: String? = null
        if (jsonObject.has(KEY_SERVICE) && jsonObject.get(KEY_SERVICE) is JsonPrimitive) {
            service = jsonObject.get(KEY_SERVICE).asString
        }
        var id: String? = null
        if (jsonObject.has(KEY_ID) && jsonObject.get(KEY_ID) is JsonPrimitive) {
            val primitive = jsonObject.getAsJsonPrimitive(KEY_ID)
            // A numeric id becomes its string form, for example {"id": 42} gives "42", so callers
            // always receive the id as text.
            id = if (primitive.isNumber) {
                primitive.asNumber.toString()
            } else {
                primitive.asString
            }
        }
        // For example, {"id":"7"} alone yields ProductIdentifier("TICKeos", "tickeos", "7"), and
        // {} yields the id "-1".
        return ProductIdentifier(
                type ?: "TICKeos",
                service ?: "tickeos",
                id ?: "-1"
        )
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_SERVICE = "service"
        private const val KEY_ID = "id"
    }
}
