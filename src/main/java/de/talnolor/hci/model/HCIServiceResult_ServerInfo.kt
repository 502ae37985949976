package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
public open class HCIServiceResult_ServerInfo @JvmOverloads constructor(
    public var cFilterActionL: List<HCIClientFilterAction> = emptyList(),

    //Empty list by default.
    public var cFltrRefL: List<Int> = emptyList(),

    //null by default.
    public var common: HCICommon? = null,

    //null by default.
    public var conGrpSettings: HCIConnectionScoreGroupSettings? = null,

    //Empty list by default.
    public var contentStyleTplL: List<HCIContentStyleTemplate> = emptyList(),

    //Empty list by default.
    public var euspRegL: List<HCIEuSpiritRegion> = emptyList(),

    //Empty list by default.
    public var eventGroupL: List<HCIEventGroup> = emptyList(),

    //null by default.
    public var groupL: HCIGroupInfo? = null,

    //Empty list by default.
    public var it: List<String> = emptyList(),

    //Empty list by default.
    public var jnyRemarkL: List<Int> = emptyList(),

    //Empty list by default.
    public var mapLayerConfL: List<HCIMapConfig> = emptyList(),

    //Empty list by default.
    public var msps: List<HCIMobilityServiceProvider> = emptyList(),

    //Empty list by default.
    public var netMapGrpL: List<HCINetworkMapGroup> = emptyList(),

    //null by default.
    public var newsFeed: HCINewsFeed? = null,

    //Empty list by default.
    public var opL: List<HCIOperator> = emptyList(),

    //Empty list by default.
    public var poolInfoL: List<HCIPoolInfo> = emptyList(),

    //Empty list by default.
    public var propL: List<HCIPropertyPair> = emptyList(),

    //Empty list by default.
    public var regL: List<HCIRegion> = emptyList(),

    //Empty list by default.
    public var reqParamGrpL: List<HCIRequestParameterGroup> = emptyList(),

    //Empty list by default.
    public var rtSources: List<HCIRealtimeDataSource> = emptyList(),

    //null by default.
    public var serverInfo: HCIServerInformation? = null,

    //Empty list by default.
    public var techMsgL: List<String> = emptyList(),

    //null by default.
    public var weatherConfig: HCIWeatherConfig? = null,

    //null by default.
    public var appHintFtr: String? = null,

    //null by default.
    public var atRes: String? = null,

    //null by default.
    public var clientVersion: String? = null,

    //UNKNOWN by default.
    public var enc: HCIPlandataEncoding = HCIPlandataEncoding.UNKNOWN,

    //null by default.
    public var enrichmentProxyInfo: String? = null,

    //null by default.
    public var fpB: String? = null,

    //null by default.
    public var fpE: String? = null,

    //null by default.
    public var hciVersion: String? = null,

    //null by default.
    public var planrtTS: String? = null,

    //null by default.
    public var sD: String? = null,

    //null by default.
    public var sT: String? = null,

    //null by default.
    public var serverVersion: String? = null,
) : HCIServiceResult()
