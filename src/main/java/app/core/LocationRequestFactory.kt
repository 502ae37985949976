package app.core

import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationCallback

/**
 * Builds the plain location request that only refreshes the location service's last known
 * position: nobody waits for its answer.
 */
object LocationRequestFactory {
    @JvmStatic
    fun createLocationRequest(): LocationRequest3 = LocationRequest3(IgnoringCallback).apply { timeout = 10000L }

    @JvmStatic
    fun create(): LocationRequest3 = createLocationRequest()

    private object IgnoringCallback : LocationCallback {
        override fun onLocationFound(geoPositioning: GeoPositioning) {}
        override fun onTimeout() {}
        override fun onError(error: LocationCallback.LocationError) {}
    }
}
