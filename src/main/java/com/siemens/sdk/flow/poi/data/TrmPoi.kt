/*
 * Models a point of interest and measures its distance from a location. identifyDistance parses
 * the "lat,lng" text and asks Location.distanceBetween for metres; getDistanceString formats that
 * result for display.
 */
package com.siemens.sdk.flow.poi.data

import android.location.Location
import java.io.Serializable
import java.util.Date

/**
 * A point of interest; latlng is "latitude,longitude" text.
 */
data class TrmPoi(
    val id: Int,
    val name: String?,
    val description: String?,
    val latlng: String?,
    val imagesRef: String?,
    val poiCategory: TrmPoiCategory?,
    val poiType: TrmPoiType?,
    val activeFrom: Date,
    val activeTill: Date
) : Serializable {

    /**
     * Metres from the given location; without coordinates the POI counts as infinitely far.
     */
    fun identifyDistance(location: Location): Float {
        val parts = latlng?.split(",") ?: return Float.MAX_VALUE
        // Missing or non-numeric parts, e.g. "48.1" alone, give Float.MAX_VALUE, so such POIs
        // compare as the farthest.
        val lat = parts.getOrNull(0)?.trim()?.toDoubleOrNull() ?: return Float.MAX_VALUE
        val lng = parts.getOrNull(1)?.trim()?.toDoubleOrNull() ?: return Float.MAX_VALUE
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, lat, lng, result)
        return result[0]
    }

    fun getDistanceString(location: Location): String {
        val metres = identifyDistance(location)
        // Below 1000 m shows whole metres, e.g. 999.9 → "999 m"; otherwise kilometres to one
        // decimal, e.g. 1250 → "1.3 km".
        return if (metres < 1000) "${metres.toInt()} m" else String.format("%.1f km", metres / 1000)
    }
}
