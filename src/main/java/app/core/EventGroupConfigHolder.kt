package app.core

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.MapConfigs
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.request.events.EventGroupConfiguration
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssFeedManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * The event groups of the app, shared by all screens: loaded once from event_groups.json, renewed from the server info;
 * with the rest of the server info's configuration (properties, regions, connection groups, map layers, content
 * styles, network maps, news channels).
 */
object EventGroupConfigHolder {
    @JvmStatic
    val eventGroupConfiguration = MutableLiveData<EventGroupConfiguration>()

    /** The same live value, under the name the server info processing uses. */
    @JvmStatic
    val eventGroups: MutableLiveData<EventGroupConfiguration> get() = eventGroupConfiguration

    /** The server's properties (key to value). */
    @JvmStatic
    val properties: MutableMap<String, String> = HashMap()

    /** The server's regions (id to name). */
    @JvmStatic
    val regions: MutableMap<Int, String> = LinkedHashMap()

    /** The connection groups of the results, kept by [GroupConfigurationStore]. */
    @JvmStatic
    var connectionGroupConfigs: ConnectionGroupConfigurations
        get() = GroupConfigurationStore.instance.getConfigurations()
        set(value) = GroupConfigurationStore.instance.setConfigurations(value)

    @JvmStatic
    @Volatile
    var mapConfigs: MapConfigs? = null

    /** Set by the server info processing on its worker thread. */
    @JvmStatic
    val contentStyles = MutableStateFlow<ContentStyles?>(null)

    @JvmStatic
    val networkMapConfigs = MutableLiveData<NetworkMapConfigs>()

    /** Keeps the network maps of the server info, and in network_maps.json for the next start. */
    @JvmStatic
    fun setNetworkMaps(context: Context, configs: NetworkMapConfigs) {
        networkMapConfigs.postValue(configs)
        synchronized("network_maps.json") {
            JsonAssetLoader.writeJson(context, configs, "network_maps.json")
        }
    }

    /** The news channels of the server info replace the stored ones. */
    @JvmStatic
    fun setRssChannels(context: Context, channels: List<RssChannel>) {
        runBlocking { RssFeedManager.getInstance().setChannels(channels) }
    }
}
