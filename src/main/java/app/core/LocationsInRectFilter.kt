/*
 * Keeps only the locations whose geo point lies inside the rectangle. It returns an empty list
 * when either the list or the rectangle is null.
 */
package app.core

import de.talnolor.data.GeoRect
import de.talnolor.data.history.SmartLocation

object LocationsInRectFilter : Function2<List<SmartLocation>?, GeoRect?, List<SmartLocation>> {
    override fun invoke(locations: List<SmartLocation>?, rect: GeoRect?): List<SmartLocation> {
        return if (locations != null && rect != null) {
            locations.filterTo(ArrayList()) { rect.contains(it.location.geoPoint) }
        } else emptyList<SmartLocation>()
    }
}
