/*
 * Reshapes a JSON array into an object keyed longitude and latitude, taken from its first two
 * entries; any other element passes through untouched.
 */
package de.talnolor.haconmap.api.geojson

import app.core.x23
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Turns a `[longitude, latitude]` array into an object with named fields.
 */
internal object GeoPointArrayTransformer : x23<GeoPointSurrogate>(GeoPointSurrogate.serializer()) {

    override fun a(element: JsonElement): JsonElement {
        if (element is JsonArray) {
            val array = element
            // Entries past index 1 are dropped, and arrays shorter than two throw
            // IllegalArgumentException.
            require(array.size >= 2) { "Array size must be at least 2 to unwrap it" }

            return JsonObject(
                mapOf(
                    "longitude" to array[0],
                    "latitude" to array[1],
                )
            )
        }

        return element
    }
}
