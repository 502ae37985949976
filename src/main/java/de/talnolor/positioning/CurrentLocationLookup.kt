/*
 * Turns a positioning into a Location by running a reverse lookup on Dispatchers.IO. A config flag
 * picks which request type is used, and it defaults to the HCI variant when the flag is not set.
 */
package de.talnolor.positioning

import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.utils.LocationUtils

import app.core.HciLookupSuspend
import app.core.LookupSuspend
import app.core.PointLocation
import app.core.ReverseLookupRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the location at the given positioning of the handler's current location request.
 */

internal suspend fun lookUpCurrentLocation(
    locationRequestHandler: CurrentLocationHandler,
    result: GeoPositioning
): Location {
    val context = locationRequestHandler.context
    val point = result.point
    // The accuracy is converted to meters and passed to the lookup together with the point.
    val accuracy = LocationUtils.getAccuracyInMeters(result)
    return if (MainConfig.instance.getBoolean(
            "LOCATION_REVERSE_LOOKUP_USE_HCI",
            true
        )
    ) {
        // Both branches pass the same number, context, point and accuracy; only the request and
        // lookup types differ.
        withContext(Dispatchers.IO, HciLookupSuspend(PointLocation(98, context, point, accuracy)))
    } else {
        withContext(Dispatchers.IO, LookupSuspend(ReverseLookupRequest(98, context, point, accuracy)))
    }
}
