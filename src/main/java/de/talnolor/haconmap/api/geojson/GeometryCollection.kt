package de.talnolor.haconmap.api.geojson

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shape which consists of multiple sub-shapes.
 */
@Serializable
@SerialName("GeometryCollection")
data class GeometryCollection(val geometries: List<Geometry>) : Geometry()
