/*
 * Holds one GeoJSON Feature, encoded and decoded through the GeoJson sealed hierarchy.
 */
package de.talnolor.haconmap.api.geojson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Both fields default to null, so input that omits them still decodes.
 */
@Serializable
@SerialName("Feature")
data class Feature(
    val geometry: Geometry? = null,
    val properties: JsonObject? = null
) : GeoJson()
