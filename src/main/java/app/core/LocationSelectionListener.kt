package app.core

import de.talnolor.data.Location
import de.talnolor.spf.service.GeoLocation

/**
 * Reports the end of the usage with the selected location.
 */
class LocationSelectionListener(private val screen: MapFragment) : LocationCallback3 {
    /**
     * The type argument is ignored, and nothing is tracked when location or its geoPoint is null.
     */
    override fun onLocationSelected(location: Location?, type: Int) {
        location?.geoPoint?.let { geoPoint ->
            screen.usageTracker().trackUsage(
                GeoLocation(geoPoint.latitude, geoPoint.longitude),
                "END_USAGE"
            )
        }
    }
}
