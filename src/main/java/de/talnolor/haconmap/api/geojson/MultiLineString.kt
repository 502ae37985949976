package de.talnolor.haconmap.api.geojson

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shape consisting of multiple [LineString], which do not need to be connected.
 */
@Serializable
@SerialName("MultiLineString")
data class MultiLineString(val coordinates: List<List<GeoPoint>>) : Geometry()
