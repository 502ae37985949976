/*
 * Describes one trip-search request as a serializable data object: the constructor holds every
 * request field with its default, and kotlinx.serialization writes them out, private ones
 * included, under each property name or its @SerialName. Only the departure and arrival location
 * lists lack defaults, so every caller must supply them. A handful of fields live under
 * underscored internal names and are reached through delegated public properties tied to version
 * lists, while all other fields are read and written directly. The companion object is where the
 * serialization plugin puts the generated serializer.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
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
    // Extension values of the listed backend versions; each delegates to its serialized underscored field.
    var bfAndroidEnd: String? by PropertyDelegateFactory.nullable(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Carries the same version list as bfAndroidEnd, written out again in full. The lines through
    // cTFS repeat it the same way, so adding or removing a version means editing each of them.
    var bfAndroidStart: String? by PropertyDelegateFactory.nullable(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Writes through to _bfIOSEnd, which the serializer emits as bfIOSEnd. The delegated property
    // has no backing field, so the plugin skips it and that key never appears twice.
    var bfIOSEnd: String? by PropertyDelegateFactory.nullable(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Same pattern, backed by _bfIOSStart. The nullable factory takes no default argument, so null
    // from the constructor is the only starting value.
    var bfIOSStart: String? by PropertyDelegateFactory.nullable(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // The first argument, 720, repeats the constructor default of _cMZE. Each defaulted call below
    // does the same with its own value (0, false, 0, false, 0), so a changed default must be
    // edited in both places.
    var cMZE: Int by PropertyDelegateFactory.defaulted(720, this::_cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Backed by _cTFS, whose constructor default of 0 matches the value given here.
    var cTFS: Int by PropertyDelegateFactory.defaulted(0, this::_cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    // Tied to a separate thirteen-entry version list rather than the one shared by the lines
    // above.
    var einfachRaus: Boolean by PropertyDelegateFactory.defaulted(false, this::_einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14")
    // outPeriod and retPeriod are tied to the same single-entry list. Neither is connected to the
    // private period field, which is serialized on its own under the name period.
    var outPeriod: Int by PropertyDelegateFactory.defaulted(0, this::_outPeriod, "IR.1")
    // Unlike the private periodCombine and periodCombineProducts fields, this value is reachable
    // from outside the class only through the delegate or the internal _periodCombineDep.
    var periodCombineDep: Boolean by PropertyDelegateFactory.defaulted(false, this::_periodCombineDep, "SBB.ZPS.1")
    // Backed by _retPeriod and serialized as retPeriod. It is independent of retDate, retTime and
    // retFrwd, which are plain constructor fields.
    var retPeriod: Int by PropertyDelegateFactory.defaulted(0, this::_retPeriod, "IR.1")
    // Nullable like the bf properties, but with its own three-entry list and a null starting value
    // from the constructor.
    var rmvDistributionChannel: String? by PropertyDelegateFactory.nullable(this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")

    // The serialization plugin adds serializer() to this companion, so other code can obtain the
    // serializer as HCIServiceRequest_TripSearch.serializer().
    companion object
}
