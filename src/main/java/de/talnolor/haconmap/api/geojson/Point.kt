/*
 * Geometry subtype serialized under the name Point, carrying one GeoPoint as its coordinates.
 */
package de.talnolor.haconmap.api.geojson

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
internal data class Point(
    val coordinates: GeoPoint,
) : Geometry()
