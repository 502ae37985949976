/*
 * Wraps a real LocationService and reports a fixed latitude and longitude in place of the real
 * ones. search swaps the request's callback for a wrapper: on the first fix it cancels the
 * request, writes the fixed coordinates into the fix, and forwards it. Timeouts and errors are
 * passed through unchanged. Last-location requests and the connection state are delegated to the
 * real service, and last-location results are routed through an OffsetLocationCallback.
 */
package de.talnolor.positioning

import android.content.Context

import app.core.LocationRequest3
import app.core.OffsetLocationCallback
import de.talnolor.positioning.LocationCallback.LocationError

internal class FixedLocationService(
    context: Context,
    val realLocationService: LocationService,
    val fixedLatitude: Double,
    val fixedLongitude: Double
) : LocationService(context) {
    override fun createLastLocationCallback(callback: LastLocationCallback): LastLocationTask {
        return  realLocationService.createLastLocationCallback(
            OffsetLocationCallback(
                callback,
                this
            )
        )
    }

    override fun isConnected(): Boolean {
        return realLocationService.isConnected
    }

    override fun search(request: LocationRequest3): LocationRequest2 {
        // The original callback is kept before it is replaced, because the wrapper forwards every
        // event to it.
        val callback = request.callback
        request.setLocationCallback(object : LocationCallback {
            override fun onLocationFound(positioning: GeoPositioning) {
                // The request is cancelled as soon as a fix arrives, before the fix is rewritten
                // and forwarded.
                cancelRequest(request)
                val newLatitude = fixedLatitude
                val location = positioning.location
                // The fix from the real service is changed in place; a positioning without a
                // location is forwarded unchanged.
                if (location != null) {
                    location.latitude = newLatitude
                    location.longitude = fixedLongitude
                }
                callback.onLocationFound(positioning)
            }

            override fun onTimeout() {
                callback.onTimeout()
            }

            override fun onError(type: LocationError) {
                callback.onError(type)
            }
        })
        return realLocationService.search(request)
    }

}
