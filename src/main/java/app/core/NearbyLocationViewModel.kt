package app.core

import android.content.Context
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location

/** A location row's view model that follows the device position ([updatePosition]: the point its distance is from). */
open class LocationViewModel(context: Context, location: Location) : LocationItemViewModel(context, location) {
    fun updatePosition(point: GeoPoint?) = setSelectedPoint(point)
}

/** A row of the nearby POI module; [showSeparator]: a divider follows it in its group of three. */
class NearbyLocationViewModel(context: Context, location: Location) : LocationViewModel(context, location) {
    @JvmField var showSeparator = false
}
