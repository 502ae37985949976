package app.core

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocation

/** The header of a location screen (the station table's): the location, its texts and icon, and the lists beside it. */
typealias LocationHeaderModel = BaseLocationHeaderViewModel

/**
 * The header of a location screen: the location with its history entry ([LocationItemViewModel]),
 * a header text, the message list under it and the item lists left and right of the location.
 */
abstract class BaseLocationHeaderViewModel(context: Application, location: Location) : LocationItemViewModel(context, location) {

    /** The location as the history knows it (alias and icon of a saved location). */
    val smartLocation: LiveData<SmartLocation> get() = smartLocationData

    /** The location shown; a station board of a place shows its first station here. */
    val selectedLocation: MutableLiveData<Location> get() = locationData

    var headerText: CharSequence? = null

    /** The messages shown under the location. */
    var adapter: BaseListAdapter? = null

    open fun getLocationIcon(): LiveData<Drawable?> = MutableLiveData(null)

    open fun getLeftItems(): BaseListAdapter? = null

    open fun getRightItems(): BaseListAdapter? = null

    open fun isLocationIconEnabled(): Boolean = true

    /** Distances and directions are measured from [point] on. */
    fun updateCurrentPosition(point: GeoPoint) {
        setSelectedPoint(point)
    }
}
