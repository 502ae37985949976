/*
 * List entry for a location, shown as a removable history item, whose save state and products
 * section depend on its being a station with products.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.Location

class LocationStationListModel(location: Location, context: Context, val isStation: Boolean): LocationItem(context, location) {
    private val productsVisible = canSave.map {canSave ->
        canSave && showProductsSection
    }
    /**
     * True only when STATION_LIST_HIDE_PRODUCTS is not set true, the location is a station, and it
     * has products.
     */
    val showProductsSection = !AppSettings.config.getBoolean("STATION_LIST_HIDE_PRODUCTS", false) && location.type == Location.TYP_STATION && !location.products.isEmpty()

    override fun isLocationItem(): Boolean {
        return true
    }

    override fun getCanSaveData(): LiveData<Boolean> {
        return productsVisible
    }

    override val isLoadable: Boolean
        get() = showProductsSection

    override fun showsDirection(): Boolean {
        // True when there is no selected point, the location lacks coordinates, or not all
        // location permissions are granted.
        return selectedPoint == null || location.geoPoint == null || !LocationPermissionChecker(context).areAllPermissionsGranted()
    }

    override fun isHistoryItem(): Boolean {
        return true
    }

    override fun isRemovable(): Boolean {
        return true
    }

    override fun isMovable(): Boolean {
        // Items that show a products section cannot be moved.
        return !showProductsSection
    }
}
