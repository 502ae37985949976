/*
 * Serializable coordinate pair whose two values may each be absent or null.
 */
package de.talnolor.spf.service

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(
    val lat: Double? = null,
    val lng: Double? = null,
)
