/*
 * Wraps Feature items as a GeoJSON FeatureCollection, tagged by its SerialName when polymorphic.
 */
package de.talnolor.haconmap.api.geojson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FeatureCollection")
data class FeatureCollection(
    val features: List<Feature>
) : GeoJson()
