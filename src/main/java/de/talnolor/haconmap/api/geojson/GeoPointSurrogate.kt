/*
 * Serializable longitude and latitude pair, with fields encoded in declared order, longitude
 * first.
 */
package de.talnolor.haconmap.api.geojson

import kotlinx.serialization.Serializable

@Serializable
data class GeoPointSurrogate(
    val longitude: Double,
    val latitude: Double,
)
