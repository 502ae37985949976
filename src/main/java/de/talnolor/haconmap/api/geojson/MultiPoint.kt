package de.talnolor.haconmap.api.geojson

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shape consisting of multiple points.
 */
@Serializable
@SerialName("MultiPoint")
data class MultiPoint(val coordinates: List<GeoPoint>) : Geometry()
