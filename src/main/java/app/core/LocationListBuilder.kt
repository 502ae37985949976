/*
 * Builds list items from the locations in nested parameter lists and smart locations, merged into
 * a hash set so equal locations appear once; null inputs add nothing. When the map view model has
 * bounds with a center, items follow the order that m60.p0 returns for a DistanceComparator on
 * that center. Otherwise they follow the set's iteration order.
 */
package app.core

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParams
import de.talnolor.maps.flyout.LocationListFlyoutProvider

class LocationListBuilder(val flyoutMap: LocationListFlyoutProvider, activity: FragmentActivity) : Function2<List<List<LocationParams>>?, List<SmartLocation>?, List<LocationListItem>> {
    val activity: Activity = activity

    override fun invoke(params: List<List<LocationParams>>?, smartLocations: List<SmartLocation>?): List<LocationListItem> {
        val locations: MutableSet<Location> = HashSet<Location>()
        params?.let { list ->
            list.flatMap { m60.v0(it) }.forEach { locations.add(it.location) }
        }

        smartLocations?.let { list ->
            list.forEach { locations.add(it.location) }
        }
        flyoutMap.mapViewModel.mapBounds.value?.let { mapState ->
            mapState.center?.let {
                // A null result falls through to the unsorted list below.
                val sorted = m60.p0(locations, DistanceComparator(it))
                if (sorted != null) {
                    return sorted.map { l -> LocationListItem(activity, l) }
                }
            }
        }
        return locations.map { LocationListItem(activity, it) }
    }
}
