package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_TripSearch @JvmOverloads constructor(
    var antiViaLocL: List<HCIAntiViaLocation> = listOf(),
    var arrLocL: List<HCILocation>,
    private var backPreselectionL: List<HCIRoutingPreselection> = listOf(),
    private var blockedEdgeL: List<HCIBlockedEdge> = listOf(),
    var depLocL: List<HCILocation>,
    private var ecoParams: HCIEcoParams? = null,
    private var frontPreselectionL: List<HCIRoutingPreselection> = listOf(),
    private var gisFltrL: List<HCIGisFilter> = listOf(),
    private var gisLocL: List<HCIGisLocation> = listOf(),
    private var gisPrefLocL: List<HCIGisPreferredLocation> = listOf(),
    var jnyFltrL: List<HCIJourneyFilter> = listOf(),
    var outReconL: List<HCIReconstruction> = listOf(),
    private var prefLocL: List<HCILocation> = listOf(),
    private var retReconL: List<HCIReconstruction> = listOf(),
    private var searchContext: HCIReconstruction? = null,
    private var trfReq: HCITariffRequest? = null,
    var viaLocL: List<HCIViaLocation> = listOf(),
    var allowEquiTypeF: Boolean = true,
    // The underscored values are serialized under the name without the underscore
    @SerialName("bfAndroidEnd")
    internal var _bfAndroidEnd: String? = null,
    @SerialName("bfAndroidStart")
    internal var _bfAndroidStart: String? = null,
    @SerialName("bfIOSEnd")
    internal var _bfIOSEnd: String? = null,
    @SerialName("bfIOSStart")
    internal var _bfIOSStart: String? = null,
    private var cFGZ: Int = 10,
    private var cFLZ: Int = 10,
    @SerialName("cMZE")
    internal var _cMZE: Int = 720,
    private var cNRA: Int = 5,
    private var cNUH: Int = 5,
    private var cNUMH: Int = 5,
    private var cNVOR: Int = 5,
    private var cOFFERR: Int = 15,
    private var cRFRA: Int = 10,
    @SerialName("cTFS")
    internal var _cTFS: Int = 0,
    private var cVLKURZ: Int = 10,
    private var cVLMITTEL: Int = 120,
    private var chgTimeProfile: HCIChangeTimeProfile = HCIChangeTimeProfile.STD,
    var ctxScr: String? = null,
    private var disableDurOpt: Boolean = false,
    private var economic: Boolean = false,
    @SerialName("einfachRaus")
    internal var _einfachRaus: Boolean = false,
    private var extChgTime: Int = 0,
    private var freq: Int? = null,
    private var getAltCoordinates: Boolean = false,
    private var getAnnotations: Boolean = false,
    private var getEco: Boolean = false,
    private var getEcoCmp: Boolean = false,
    private var getIST: Boolean = false,
    private var getIV: Boolean = false,
    private var getJourneyBounds: Boolean = false,
    private var getLastPass: Boolean = false,
    private var getPT: Boolean = true,
    private var getPasslist: Boolean = false,
    private var getPolyline: Boolean = false,
    private var getSimpleTrainComposition: Boolean = false,
    private var getTariff: Boolean = true,
    private var getTrafficMsg: Boolean = true,
    private var getTrainComposition: Boolean = false,
    private var indoor: Boolean = false,
    private var liveSearch: Boolean = false,
    var maxChg: Int = 1000,
    private var maxChgTime: Int = -1,
    var minChgTime: Int = -1,
    var numB: Int = 0,
    var numF: Int = 3,
    var outDate: String? = null,
    var outFrwd: Boolean = true,
    @SerialName("outPeriod")
    internal var _outPeriod: Int = 0,
    var outTime: String? = null,
    private var period: Int = 0,
    private var periodCombine: Boolean = false,
    @SerialName("periodCombineDep")
    internal var _periodCombineDep: Boolean = false,
    private var periodCombineProducts: Boolean = false,
    private var periodMaxCons: Int = -1,
    private var polySplitting: Boolean = false,
    private var program: String? = null,
    private var pt: HCIPTSearchMode = HCIPTSearchMode.STD,
    private var retDate: String? = null,
    private var retFrwd: Boolean = true,
    @SerialName("retPeriod")
    internal var _retPeriod: Int = 0,
    private var retTime: String? = null,
    @SerialName("rmvDistributionChannel")
    internal var _rmvDistributionChannel: String? = null,
    private var supplChgTime: Int = -1,
    private var ushrp: Boolean = false,
    private var withICTAlternatives: Boolean = false
) : HCIServiceRequest() {
    // The serialization plugin adds the generated serializer() to this companion, and callers can
    // attach extensions to it.
    companion object
}
