/*
 * Supplies favorite locations as map markers. Favorites gathered by FavoriteLocationsCollector
 * arrive as a flow and become LiveData. That LiveData is combined with the current bounding box
 * through LocationsInRectFilter, and each location is turned into MapData on request.
 */
package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import de.talnolor.android.R
import de.talnolor.data.GeoRect
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.utils.livedata.multiMapLiveData

class FavoriteLocationsProvider(
    context: Context,
    config: MapConfiguration,
    currentBoundingBox: MutableLiveData<GeoRect?>,
) : LiveMapDataProvider<SmartLocation, MapData>() {

    private val favorites: LiveData<List<SmartLocation>> = FavoriteLocationsFlow(
        FavoriteLocationsCollector(config, context, null)
    ).asLiveData()
        .multiMapLiveData(currentBoundingBox, LocationsInRectFilter)

    /**
     * Drives isAttachable, which is true if the configuration shows favorites or take-me-there.
     */
    val showFavorites = config.showFavorites || config.showTakeMeThere

    override fun isAttachable() = showFavorites

    override fun getSource(): LiveData<List<SmartLocation>> = favorites

    override suspend fun fetchItem(location: SmartLocation, context: Context): MapData {
        return MapData.fromLocation(context, location, LocationParamsType.FAVORITE)
            .also {
                // Each marker gets icon priority 2000 and sits 0.001 above its location's own
                // z-index, so 3.0 becomes 3.001. Its title is the localized description built from
                // the location name.
                for (locationParam in it.locations) {
                    locationParam.iconPriority = 2000
                    locationParam.zIndexOffset = locationParam.location.zIndex + 0.001f
                    locationParam.title =
                        context.getString(R.string.haf_map_favorite_marker_description, locationParam.location.name)
                }
            }
    }
}
