/*
 * A history location whose showProducts flag makes it both a history item and removable; it can be
 * moved only while it is not loadable.
 */
package app.core

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.data.Location

class HistoryLocationItem(
    location: Location,
    context: Context,
    val showProducts: Boolean,
) : LocationItemViewModel(
    context = context,
    location = location,
) {
    /**
     * True only for a station with products while the config flag is on.
     */
    override val isLoadable: Boolean
        get() = MainConfig.instance
            .getBoolean("HISTORY_LOCATION_SHOW_PRODUCTS", false) &&
                        location.type == Location.TYP_STATION &&
                        !location.products.isEmpty()

    override fun isHistoryItem(): Boolean =
        showProducts
    override fun isRemovable(): Boolean =
        showProducts
    override fun isMovable(): Boolean =
        !isLoadable
}
