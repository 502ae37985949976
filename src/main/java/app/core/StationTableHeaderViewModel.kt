/*
 * Header view model for a station table. The left and right adapters and the icon flag are plain
 * fields that callers set, and the base-class getters hand them back. The location icon depends on
 * a configuration switch.
 */
package app.core

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.data.Location

@StabilityInferred(parameters = 0)
class StationTableHeaderViewModel(context: Application, location: Location) : BaseLocationHeaderViewModel(context, location) {

    @JvmField
    var leftItems: ConnectionSectionAdapter? = null
    @JvmField
    var rightItems: ConnectionSectionAdapter? = null
    var locationIconEnabled = false

    override fun getLocationIcon(): LiveData<Drawable?> {
        // The config flag defaults to false. When the flag is off, observers get a LiveData fixed
        // at null instead of a drawable derived from the smart location.
        return if (MainConfig.getInstance().getBoolean("STATION_TABLE_HEADER_SHOW_LOCATION_ICON", false))
            smartLocation.map {
                it.getDrawable(context)
            }
        else MutableLiveData(null)
    }

    override fun getRightItems(): BaseListAdapter? {
        return rightItems
    }

    override fun getLeftItems(): BaseListAdapter? {
        return leftItems
    }

    override fun isLocationIconEnabled(): Boolean {
        return locationIconEnabled
    }
}
