package app.core

import android.content.Context
import de.talnolor.data.GeoPoint
import de.talnolor.maps.layer.MapLayer
import de.talnolor.maps.pojo.NetworkHaitiLayer

/**
 * The network plan over the map (the configuration's network layer): a tile layer whose taps go to
 * [onTap] and whose loading state goes to [onLoading].
 */
class NetworkMapLayer(
    context: Context,
    val networkLayer: NetworkHaitiLayer,
    private val onTap: (GeoPoint) -> Unit,
    private val onLoading: (Boolean) -> Unit,
) : MapLayer(context, networkLayer) {
    fun tap(point: GeoPoint) = onTap(point)

    fun loading(isLoading: Boolean) = onLoading(isLoading)
}
