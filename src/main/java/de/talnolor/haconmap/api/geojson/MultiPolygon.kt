package de.talnolor.haconmap.api.geojson

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shape consisting of multiple shapes, which do not need to be connected.
 */
@Serializable
@SerialName("MultiPolygon")
data class MultiPolygon(val coordinates: List<List<List<GeoPoint>>>) : Geometry()
