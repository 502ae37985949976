/*
 * Holds the options of a server-information request as mutable, serializable properties, each list
 * or flag choosing what the server should include, and the object is treated as an
 * HCIServiceRequest subtype.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_ServerInfo @JvmOverloads constructor(
    var getJnyAttributes: List<String> = emptyList(),
    var getProperties: List<String> = emptyList(),
    var getRealtimeSource: List<String> = emptyList(),
    var atReq: String? = null,
    var getAppHint: Boolean = false,
    var getClientFilter: Boolean = false,
    var getConGroups: Boolean = false,
    var getContentStyleTpl: Boolean = false,
    var getEncoding: Boolean = true,
    var getEnrichmentProxyInfo: Boolean = false,
    var getEuSpiritRegions: Boolean = false,
    var getEventGroups: Boolean = false,
    var getGroupLists: Boolean = false,
    var getInfotext: String? = null,
    var getMapLayerConfig: Boolean = false,
    var getMsps: Boolean = false,
    var getNetworkMaps: Boolean = false,
    var getNewsFeed: Boolean = false,
    var getOperatorInfo: HCIGetOperatorInfo = HCIGetOperatorInfo.NONE,
    var getPlanrtTS: Boolean = true,
    var getPoolInfo: Boolean = false,
    var getRegions: Boolean = false,
    var getReqParams: Boolean = false,
    var getServerDateTime: Boolean = true,
    var getServerInfo: Boolean = false,
    var getTariffInfo: Boolean = false,
    var getTimeTablePeriod: Boolean = true,
    var getVersionInfo: Boolean = false,
    var getWeatherConfig: Boolean = false,
) : HCIServiceRequest()
