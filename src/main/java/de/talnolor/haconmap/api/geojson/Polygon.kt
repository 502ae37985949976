/*
 * Geometry subtype serialized under the name Polygon; its coordinates are a list of rings, each a
 * list of GeoPoint.
 */
package de.talnolor.haconmap.api.geojson

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Polygon")
internal data class Polygon(
    val coordinates: List<List<GeoPoint>>,
) : Geometry()
