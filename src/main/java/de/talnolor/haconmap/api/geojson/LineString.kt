package de.talnolor.haconmap.api.geojson

import de.talnolor.data.GeoPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shape consisting of multiple connected [coordinates].
 */
@Serializable
@SerialName("LineString")
data class LineString(val coordinates: List<GeoPoint>) : Geometry()
