package app.core

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.talnolor.app.MainConfig
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.common.R
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * Item for a location input.
 * Can display a [Location].
 */
abstract class LocationItemViewModel(val context: Context, location: Location) {

    /**
     * The selected GeoPoint of the location
     */
    var selectedPoint: GeoPoint? = null
        /**
         * Only setSelectedPoint changes it, so it follows the points posted to geoPointLiveData.
         */
        private set

    /**
     * [Location] of the item.
     */
    val locationData: MutableLiveData<Location> = MutableLiveData(location)

    /**
     * Returns the location which is currently represented by that item.
     */
    val location: Location
        get() = locationData.value!!

    /**
     * Contains the [GeoPoint] posted by [setSelectedPoint].
     */
    open val geoPointLiveData: MutableLiveData<GeoPoint?> = MutableLiveData()

    /**
     * Read-only view of geoPointLiveData for observers.
     */
    val geoPointData: LiveData<GeoPoint?> = geoPointLiveData

    /**
     * Post a new [GeoPoint].
     * Also sets the internal [selectedPoint].
     */
    fun setSelectedPoint(point: GeoPoint?) {
        // postValue delivers the point later on the main thread, while selectedPoint changes at
        // once, so the two can briefly differ.
        geoPointLiveData.postValue(point)
        selectedPoint = point
    }

    /**
     * Looked up again for each new location. The history query uses location.mainMastOrThis, not
     * the location as given.
     */
    private val historyItemData: LiveData<HistoryItem<SmartLocation>?> = locationData.switchMap { location ->
        History.getLocationHistory().createLiveItem(SmartLocation(location.getMainMastOrThis()))
    }

    /**
     * The [SmartLocation] represented by the item.
     *
     * Falls back to a new [SmartLocation] of [location] if there is no matching history item.
     */
    open val smartLocationData: LiveData<SmartLocation> = historyItemData.map { historyItem ->
        (historyItem?.data as SmartLocation?) ?: SmartLocation(location)
    }

    /**
     * Title, description and icon all derive from smartLocationData, so a matching history item
     * takes precedence over the plain location.
     */
    open val titleData: LiveData<out CharSequence?> = smartLocationData.map { it.title }

    open val descriptionData: LiveData<out CharSequence?> = smartLocationData.map { it.description }

    open val iconData: LiveData<out Drawable?> = smartLocationData.map { it.getDrawable(context) }

    open val showDirection = (!MainConfig.instance.getBoolean("LOCATION_DIRECTION_SHOW", false) || !LocationPermissionChecker(context).areAllPermissionsGranted())

    /**
     * Whether the item's cell leaves out distance and direction: [showDirection], unless the item
     * tells otherwise.
     */
    open fun showsDirection(): Boolean = showDirection

    /**
     * True if the item's location is favorable or has a matching history item.
     * False otherwise.
     */
    open val canSave: LiveData<Boolean> = multiMapLiveData(locationData, historyItemData) { location, historyItem ->
        return@multiMapLiveData (location != null && location.isFavorable) || historyItem != null
    }

    /**
     * What the item's cell shows as its save state: [canSave], unless the item tells another.
     */
    open fun getCanSaveData(): LiveData<out Boolean?> = canSave

    /**
     * True if the item's [SmartLocation] is a favorite. False otherwise.
     */
    open val isFavoriteData: LiveData<Boolean> = historyItemData.map { it != null && it.isFavorite }

    /** Whether the cell shows the description (TitleObserver); every item does. */
    open fun isDescriptionEnabled(): Boolean = true

    open val divider: Boolean = false

    // Appearance

    open val maxLines: Int = 2

    open val typeface: Typeface = Typeface.DEFAULT

    /**
     * Holds a color resource id, not a resolved color value.
     */
    open val dividerColor: Int = R.color.haf_divider

    // Actions

    open fun getPrimaryAction(): BaseListAdapter? {
        // Subclasses return an adapter to offer an action. null means the item has none.
        return null
    }

    open fun getSecondaryAction(): BaseListAdapter? {
        return null
    }

    open fun getTertiaryAction(): BaseListAdapter? {
        return null
    }

    /**
     * True if the item has more information, that can be displayed when expanded.
     * Can be overridden when the item is expandable.
     */
    open val isExpandable: Boolean = false

    /**
     * True if the item has a loading state.
     */
    open val isLoadable: Boolean = false

    // Move / Edit / Delete

    /**
     * Denotes whether the item can be removed from the list.
     */
    open fun isRemovable(): Boolean = this is HistoryLocationItem

    /**
     * Denotes whether the item can change the order inside its list.
     */
    open fun isMovable(): Boolean = this is HistoryLocationItem

    // Type

    /**
     * Denotes whether the represented location is a [Stop][de.talnolor.data.Stop].
     */
    open val isStop: Boolean = false

    /**
     * Denotes whether the item counts as a location of its list; false unless an item says so.
     */
    open fun isLocationItem(): Boolean = false

    /**
     * Denotes whether the item came from the location history.
     */
    open fun isHistoryItem(): Boolean = this is HistoryLocationItem

    /**
     * Denotes whether the item is a [SpecialLocationItem].
     */
    open fun isSpecialItem(): Boolean = this is SpecialLocationItem

}

open class LocationItem(context: Context, location: Location) :
    LocationItemViewModel(context, location) {
    var available = false

    /**
     * Counts as a location item only once available is set; it starts false.
     */
    override fun isLocationItem(): Boolean {
        return available
    }

    override val maxLines: Int
        get() = 1
}
