package app.core

import android.content.Context
import android.location.Geocoder
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import java.util.Locale

/**
 * Turns a position into a location through the device's geocoder: named by the first address line
 * found, else by its coordinates.
 */
class ReverseLookupRequest(scope: Int, context: Context, point: GeoPoint, accuracyInMeters: Int?) :
    BaseLocation(scope, context, point, accuracyInMeters) {

    /** Blocks while the geocoder looks the address up: call it off the main thread. */
    fun lookupSync(): Location {
        val position = pointLocation()
        if (!Geocoder.isPresent()) return position
        val address = try {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.getDefault()).getFromLocation(point.latitude, point.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        val line = address?.getAddressLine(0)
        return if (line.isNullOrEmpty()) position else position.copy(name = line)
    }
}
