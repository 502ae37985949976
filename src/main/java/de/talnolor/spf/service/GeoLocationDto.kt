/*
 * Serializable lat/lng pair; neither field has a default, so decoding fails if either value is
 * missing.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocationDto(val lat: Double, val lng: Double)
