package app.core

import de.talnolor.hci.model.HCIServiceRequest_ServerInfo

/**
 * What a server-info request asks the journey planner for (ServerInfoTask at start, the network
 * maps' refresh), and so which parts of the answer [ServerInfoProcessor] applies.
 */
class LocationRequest2 {
    /** The server's configuration again: regions, connection groups, content styles. */
    @JvmField
    var requestConfig: Boolean = false

    /** Keys of server properties to ask for (SERVER_INFO_KEYS). */
    @JvmField
    val requestTypes: MutableList<String> = ArrayList()

    @JvmField
    var requestEvents: Boolean = false

    @JvmField
    var requestTransportTypeLayers: Boolean = false

    @JvmField
    var requestProductFilterConfig: Boolean = false

    @JvmField
    var requestTarifs: Boolean = false

    @JvmField
    var requestAddons: Boolean = false

    /** The network maps. */
    @JvmField
    var enabled: Boolean = false

    val updateRegions: Boolean get() = requestConfig
    val updateConnectionGroups: Boolean get() = requestConfig
    val updateContentStyles: Boolean get() = requestConfig
    /** The start's request (not the network maps' refresh) always asks for the news feeds: the home screen's news module
     *  and the channel list have no other source, on the first launch too. */
    val updateNewsFeeds: Boolean get() = !enabled
    val updateEventGroups: Boolean get() = requestEvents
    val updateMapConfigs: Boolean get() = requestTransportTypeLayers
    val updateProductFilters: Boolean get() = requestProductFilterConfig
    val updateNetworkMaps: Boolean get() = enabled

    fun toServiceRequest(): HCIServiceRequest_ServerInfo = HCIServiceRequest_ServerInfo(
        getProperties = requestTypes.toList(),
        getRegions = updateRegions,
        getConGroups = updateConnectionGroups,
        getContentStyleTpl = updateContentStyles,
        getNewsFeed = updateNewsFeeds,
        getEventGroups = updateEventGroups,
        getMapLayerConfig = updateMapConfigs,
        getClientFilter = updateProductFilters,
        getNetworkMaps = updateNetworkMaps,
        getTariffInfo = requestTarifs,
        getEnrichmentProxyInfo = requestAddons,
    )
}
