package app.core

import android.content.Context
import de.talnolor.data.maps.NetworkMap

/**
 * Whether the more screen offers the network maps: true while the config's plans or the loaded
 * network maps hold at least one map.
 */
class NetworkMapTransform(private val context: Context) : (NetworkMapConfigs?, List<NetworkMap>?) -> Boolean {
    override fun invoke(configs: NetworkMapConfigs?, maps: List<NetworkMap>?): Boolean =
        NavigationHelper.filterNetworkMaps(context, null, null).isNotEmpty()
}
