/*
 * Builds a serializable HCIServiceRequest subtype whose option properties all have private
 * setters, so within this class only the two constructors assign them. The parameter-list
 * constructor forwards to the bitmask constructor with every presence bit set, so each argument is
 * stored unchanged. The bitmask constructor stores an argument only when its bit in seen1 or seen2
 * is set, and otherwise assigns the same default the property declares. It then wraps eight
 * underscore-prefixed properties in private HciExtensionProperty objects, each built from a
 * property reference and a fixed list of label strings. The file-level suppression lets the code
 * name kotlin.collections.EmptyList, which the standard library declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.collections.EmptyList
import app.core.HciExtensionProperty
import app.core.PropertyDelegateFactory
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.SerializationConstructorMarker
import app.core.SerializationHelper

/**
 * The class is open, but subclasses cannot assign these properties because the setters are
 * private. Every value therefore comes through one of the constructors below.
 */
@Serializable
@StabilityInferred(parameters = 0)
public open class HCIServiceRequest_SearchOnTrip : HCIServiceRequest {
    /**
     * List properties start as the shared EmptyList object rather than null, and the bitmask
     * constructor reassigns that object when a list's bit is clear. Readers never need a null
     * check on a list and can test isEmpty directly.
     */
    public var antiViaLocL: List<HCIAntiViaLocation> = EmptyList
        private set

    public var arrLocL: List<HCILocation> = EmptyList
        private set

    public var depLocL: List<HCILocation> = EmptyList
        private set

    /**
     * The single-object parameters ecoParams, locData, sotTransitionPoint and trfReq default to
     * null, not to an empty object. Callers must null-check them, and an absent bit in the bitmask
     * constructor resets them to null.
     */
    public var ecoParams: HCIEcoParams? = null
        private set

    public var gisFltrL: List<HCIGisFilter> = EmptyList
        private set

    public var gisLocL: List<HCIGisLocation> = EmptyList
        private set

    public var gisPrefLocL: List<HCIGisPreferredLocation> = EmptyList
        private set

    public var jnyFltrL: List<HCIJourneyFilter> = EmptyList
        private set

    public var locData: HCILocationData? = null
        private set

    public var prefLocL: List<HCILocation> = EmptyList
        private set

    public var reconL: List<HCIReconstruction> = EmptyList
        private set

    public var sotTransitionPoint: HCISotTransitionPoint? = null
        private set

    public var trfReq: HCITariffRequest? = null
        private set

    public var viaLocL: List<HCIViaLocation> = EmptyList
        private set

    /**
     * Each of the four _bf strings is also wrapped by a private delegate built at the end of the
     * bitmask constructor. That delegate receives a bound reference to the property, not its value
     * at that moment.
     */
    public var _bfAndroidEnd: String? = null
        private set

    public var _bfAndroidStart: String? = null
        private set

    public var _bfIOSEnd: String? = null
        private set

    public var _bfIOSStart: String? = null
        private set

    /**
     * The default 720 appears three times: here, in the clear-bit branch for mask 0x40000 of
     * seen1, and as the first argument of createWithDefault for cMZEDelegate. All three must
     * change together, or decoded and constructed objects will disagree.
     */
    public var _cMZE: Int = 720
        private set

    /**
     * The default 0 is repeated in the clear-bit branch for seen1 mask 0x80000 and in the
     * createWithDefault call for cTFSDelegate. Keep the three in step.
     */
    public var _cTFS: Int = 0
        private set

    /**
     * Allows to parameterize changetime profile
     */
    public var chgTimeProfile: HCIChangeTimeProfile = HCIChangeTimeProfile.STD
        private set

    public var economic: Boolean = false
        private set

    /**
     * The default false is mirrored in the seen1 0x400000 branch and passed again to
     * createWithDefault for einfachRausDelegate.
     */
    public var _einfachRaus: Boolean = false
        private set

    /**
     * extChgTime defaults to 0, while maxChgTime, minChgTime and supplChgTime default to -1. No
     * Int property here is range-checked, so negative or zero values are stored exactly as given.
     */
    public var extChgTime: Int = 0
        private set

    public var getAltCoordinates: Boolean = false
        private set

    public var getAnnotations: Boolean = false
        private set

    public var getEco: Boolean = false
        private set

    public var getEcoCmp: Boolean = false
        private set

    public var getIST: Boolean = false
        private set

    public var getIV: Boolean = false
        private set

    public var getJourneyBounds: Boolean = false
        private set

    public var getLastPass: Boolean = false
        private set

    /**
     * getPT and getTariff are the only get flags that default to true. Their clear-bit branches in
     * seen2 (0x1 and 0x10) also assign true, so a value with those bits clear still holds true.
     */
    public var getPT: Boolean = true
        private set

    public var getPasslist: Boolean = false
        private set

    public var getPolyline: Boolean = false
        private set

    public var getSimpleTrainComposition: Boolean = false
        private set

    public var getTariff: Boolean = true
        private set

    public var getTrainComposition: Boolean = false
        private set

    public var indoor: Boolean = false
        private set

    public var jid: String? = null
        private set

    public var liveSearch: Boolean = false
        private set

    /**
     * The default 1000 is restored by the seen2 0x200 branch when the bit is clear.
     */
    public var maxChg: Int = 1000
        private set

    public var maxChgTime: Int = -1
        private set

    public var minChgTime: Int = -1
        private set

    public var numB: Int = 0
        private set

    /**
     * numF defaults to 3 and numB to 0. The seen2 branches at 0x2000 and 0x1000 restore those same
     * values.
     */
    public var numF: Int = 3
        private set

    public var outFrwd: Boolean = true
        private set

    /**
     * period defaults to 60 and periodMaxCons to 10, mirrored by the seen2 branches at 0x8000 and
     * 0x10000.
     */
    public var period: Int = 60
        private set

    public var periodMaxCons: Int = 10
        private set

    public var polySplitting: Boolean = false
        private set

    public var program: String? = null
        private set

    /**
     * pt and chgTimeProfile default to the STD constant of their enums. Both fall back to STD
     * again when their bits are clear.
     */
    public var pt: HCIPTSearchMode = HCIPTSearchMode.STD
        private set

    public var retFrwd: Boolean = true
        private set

    public var _rmvDistributionChannel: String? = null
        private set

    public var sotEnablePeriodSearch: Boolean = true
        private set

    /**
     * sotMode is nullable with default null, unlike pt. A clear seen2 0x800000 bit leaves it null.
     */
    public var sotMode: HCISearchOnTripMode? = null
        private set

    public var supplChgTime: Int = -1
        private set

    /**
     * ushrp is the one property the parameter-list constructor does not accept. That constructor
     * passes false with its bit set, so objects built that way always hold false.
     */
    public var ushrp: Boolean = false
        private set

    /**
     * These eight delegates are private vals with no initializer, so every constructor must assign
     * them. The parameter-list constructor meets this by forwarding to the bitmask constructor,
     * which assigns them last, once every backing property holds its final value.
     */
    private val bfAndroidEndDelegate: HciExtensionProperty

    private val bfAndroidStartDelegate: HciExtensionProperty

    private val bfIOSEndDelegate: HciExtensionProperty

    private val bfIOSStartDelegate: HciExtensionProperty

    private val cMZEDelegate: HciExtensionProperty

    private val cTFSDelegate: HciExtensionProperty

    private val einfachRausDelegate: HciExtensionProperty

    private val rmvDistributionChannelDelegate: HciExtensionProperty

    /**
     * seen1 = -1 sets all 32 bits, and 0x3FFFFFF sets bits 0 through 25 of seen2, which are
     * exactly its 26 tested masks (0x1 to 0x2000000). Every branch below therefore takes the
     * argument over the default. For example, numF = 5 survives because bit 0x2000 is set, and
     * passing -1 for maxChgTime stores -1.
     */
    public constructor(
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        locData: HCILocationData?,
        prefLocL: List<HCILocation>,
        reconL: List<HCIReconstruction>,
        sotTransitionPoint: HCISotTransitionPoint?,
        trfReq: HCITariffRequest?,
        viaLocL: List<HCIViaLocation>,
        _bfAndroidEnd: String?,
        _bfAndroidStart: String?,
        _bfIOSEnd: String?,
        _bfIOSStart: String?,
        _cMZE: Int,
        _cTFS: Int,
        chgTimeProfile: HCIChangeTimeProfile,
        economic: Boolean,
        _einfachRaus: Boolean,
        extChgTime: Int,
        getAltCoordinates: Boolean,
        getAnnotations: Boolean,
        getEco: Boolean,
        getEcoCmp: Boolean,
        getIST: Boolean,
        getIV: Boolean,
        getJourneyBounds: Boolean,
        getLastPass: Boolean,
        getPT: Boolean,
        getPasslist: Boolean,
        getPolyline: Boolean,
        getSimpleTrainComposition: Boolean,
        getTariff: Boolean,
        getTrainComposition: Boolean,
        indoor: Boolean,
        jid: String?,
        liveSearch: Boolean,
        maxChg: Int,
        maxChgTime: Int,
        minChgTime: Int,
        numB: Int,
        numF: Int,
        outFrwd: Boolean,
        period: Int,
        periodMaxCons: Int,
        polySplitting: Boolean,
        program: String?,
        pt: HCIPTSearchMode,
        retFrwd: Boolean,
        _rmvDistributionChannel: String?,
        sotEnablePeriodSearch: Boolean,
        sotMode: HCISearchOnTripMode?,
        supplChgTime: Int,
    ) : this(
        -1,
        0x3FFFFFF,
        antiViaLocL,
        arrLocL,
        depLocL,
        ecoParams,
        gisFltrL,
        gisLocL,
        gisPrefLocL,
        jnyFltrL,
        locData,
        prefLocL,
        reconL,
        sotTransitionPoint,
        trfReq,
        viaLocL,
        _bfAndroidEnd,
        _bfAndroidStart,
        _bfIOSEnd,
        _bfIOSStart,
        _cMZE,
        _cTFS,
        chgTimeProfile,
        economic,
        _einfachRaus,
        extChgTime,
        getAltCoordinates,
        getAnnotations,
        getEco,
        getEcoCmp,
        getIST,
        getIV,
        getJourneyBounds,
        getLastPass,
        getPT,
        getPasslist,
        getPolyline,
        getSimpleTrainComposition,
        getTariff,
        getTrainComposition,
        indoor,
        jid,
        liveSearch,
        maxChg,
        maxChgTime,
        minChgTime,
        numB,
        numF,
        outFrwd,
        period,
        periodMaxCons,
        polySplitting,
        program,
        pt,
        retFrwd,
        _rmvDistributionChannel,
        sotEnablePeriodSearch,
        sotMode,
        supplChgTime,
        // ushrp keeps its default value
        false,
        null,
    )

    // Deserialization constructor: each bit of seen1/seen2 tells whether the matching value was read;
    // values that were not read take their defaults.
    public constructor(
        seen1: Int,
        seen2: Int,
        antiViaLocL: List<HCIAntiViaLocation>,
        arrLocL: List<HCILocation>,
        depLocL: List<HCILocation>,
        ecoParams: HCIEcoParams?,
        gisFltrL: List<HCIGisFilter>,
        gisLocL: List<HCIGisLocation>,
        gisPrefLocL: List<HCIGisPreferredLocation>,
        jnyFltrL: List<HCIJourneyFilter>,
        locData: HCILocationData?,
        prefLocL: List<HCILocation>,
        reconL: List<HCIReconstruction>,
        sotTransitionPoint: HCISotTransitionPoint?,
        trfReq: HCITariffRequest?,
        viaLocL: List<HCIViaLocation>,
        _bfAndroidEnd: String?,
        _bfAndroidStart: String?,
        _bfIOSEnd: String?,
        _bfIOSStart: String?,
        _cMZE: Int,
        _cTFS: Int,
        chgTimeProfile: HCIChangeTimeProfile,
        economic: Boolean,
        _einfachRaus: Boolean,
        extChgTime: Int,
        getAltCoordinates: Boolean,
        getAnnotations: Boolean,
        getEco: Boolean,
        getEcoCmp: Boolean,
        getIST: Boolean,
        getIV: Boolean,
        getJourneyBounds: Boolean,
        getLastPass: Boolean,
        getPT: Boolean,
        getPasslist: Boolean,
        getPolyline: Boolean,
        getSimpleTrainComposition: Boolean,
        getTariff: Boolean,
        getTrainComposition: Boolean,
        indoor: Boolean,
        jid: String?,
        liveSearch: Boolean,
        maxChg: Int,
        maxChgTime: Int,
        minChgTime: Int,
        numB: Int,
        numF: Int,
        outFrwd: Boolean,
        period: Int,
        periodMaxCons: Int,
        polySplitting: Boolean,
        program: String?,
        pt: HCIPTSearchMode,
        retFrwd: Boolean,
        _rmvDistributionChannel: String?,
        sotEnablePeriodSearch: Boolean,
        sotMode: HCISearchOnTripMode?,
        supplChgTime: Int,
        ushrp: Boolean,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : super(seen1, serializationConstructorMarker) {
        // Both required masks are 0x0, and infix and binds tighter than !=, so (seen1 and 0x0) is
        // always 0. This condition is never true and throwMissingFields is never reached, which
        // means no property is treated as required.
        if (seen1 and 0x0 != 0 || seen2 and 0x0 != 0) {
            SerializationHelper.throwMissingFields(intArrayOf(seen1, seen2), intArrayOf(0x0, 0x0), Serializer.descriptor)
        }
        // seen1 bits follow declaration order, from antiViaLocL at 0x1 to getLastPass at
        // 0x80000000, and seen2 continues from getPT at 0x1. Inserting a property shifts every
        // later mask. For example, seen1 = 0x5 keeps antiViaLocL and depLocL, while arrLocL, whose
        // 0x2 bit is clear, becomes EmptyList.
        if (seen1 and 0x1 == 0) {
            this.antiViaLocL = EmptyList
        } else {
            this.antiViaLocL = antiViaLocL
        }
        if (seen1 and 0x2 == 0) {
            this.arrLocL = EmptyList
        } else {
            this.arrLocL = arrLocL
        }
        if (seen1 and 0x4 == 0) {
            this.depLocL = EmptyList
        } else {
            this.depLocL = depLocL
        }
        // ecoParams, locData, sotTransitionPoint and trfReq fall back to null, not to a fresh
        // object. A set bit with a null argument also stores null.
        if (seen1 and 0x8 == 0) {
            this.ecoParams = null
        } else {
            this.ecoParams = ecoParams
        }
        if (seen1 and 0x10 == 0) {
            this.gisFltrL = EmptyList
        } else {
            this.gisFltrL = gisFltrL
        }
        if (seen1 and 0x20 == 0) {
            this.gisLocL = EmptyList
        } else {
            this.gisLocL = gisLocL
        }
        if (seen1 and 0x40 == 0) {
            this.gisPrefLocL = EmptyList
        } else {
            this.gisPrefLocL = gisPrefLocL
        }
        if (seen1 and 0x80 == 0) {
            this.jnyFltrL = EmptyList
        } else {
            this.jnyFltrL = jnyFltrL
        }
        if (seen1 and 0x100 == 0) {
            this.locData = null
        } else {
            this.locData = locData
        }
        if (seen1 and 0x200 == 0) {
            this.prefLocL = EmptyList
        } else {
            this.prefLocL = prefLocL
        }
        if (seen1 and 0x400 == 0) {
            this.reconL = EmptyList
        } else {
            this.reconL = reconL
        }
        if (seen1 and 0x800 == 0) {
            this.sotTransitionPoint = null
        } else {
            this.sotTransitionPoint = sotTransitionPoint
        }
        if (seen1 and 0x1000 == 0) {
            this.trfReq = null
        } else {
            this.trfReq = trfReq
        }
        if (seen1 and 0x2000 == 0) {
            this.viaLocL = EmptyList
        } else {
            this.viaLocL = viaLocL
        }
        // The nullable strings _bfAndroidEnd, _bfAndroidStart, _bfIOSEnd and _bfIOSStart fall back
        // to null before their delegates are created from references to them.
        if (seen1 and 0x4000 == 0) {
            this._bfAndroidEnd = null
        } else {
            this._bfAndroidEnd = _bfAndroidEnd
        }
        if (seen1 and 0x8000 == 0) {
            this._bfAndroidStart = null
        } else {
            this._bfAndroidStart = _bfAndroidStart
        }
        if (seen1 and 0x10000 == 0) {
            this._bfIOSEnd = null
        } else {
            this._bfIOSEnd = _bfIOSEnd
        }
        if (seen1 and 0x20000 == 0) {
            this._bfIOSStart = null
        } else {
            this._bfIOSStart = _bfIOSStart
        }
        // The fallback 720 must equal both the field initializer and the createWithDefault
        // argument below.
        if (seen1 and 0x40000 == 0) {
            this._cMZE = 720
        } else {
            this._cMZE = _cMZE
        }
        if (seen1 and 0x80000 == 0) {
            this._cTFS = 0
        } else {
            this._cTFS = _cTFS
        }
        if (seen1 and 0x100000 == 0) {
            this.chgTimeProfile = HCIChangeTimeProfile.STD
        } else {
            this.chgTimeProfile = chgTimeProfile
        }
        if (seen1 and 0x200000 == 0) {
            this.economic = false
        } else {
            this.economic = economic
        }
        if (seen1 and 0x400000 == 0) {
            this._einfachRaus = false
        } else {
            this._einfachRaus = _einfachRaus
        }
        if (seen1 and 0x800000 == 0) {
            this.extChgTime = 0
        } else {
            this.extChgTime = extChgTime
        }
        if (seen1 and 0x1000000 == 0) {
            this.getAltCoordinates = false
        } else {
            this.getAltCoordinates = getAltCoordinates
        }
        if (seen1 and 0x2000000 == 0) {
            this.getAnnotations = false
        } else {
            this.getAnnotations = getAnnotations
        }
        if (seen1 and 0x4000000 == 0) {
            this.getEco = false
        } else {
            this.getEco = getEco
        }
        if (seen1 and 0x8000000 == 0) {
            this.getEcoCmp = false
        } else {
            this.getEcoCmp = getEcoCmp
        }
        if (seen1 and 0x10000000 == 0) {
            this.getIST = false
        } else {
            this.getIST = getIST
        }
        if (seen1 and 0x20000000 == 0) {
            this.getIV = false
        } else {
            this.getIV = getIV
        }
        if (seen1 and 0x40000000 == 0) {
            this.getJourneyBounds = false
        } else {
            this.getJourneyBounds = getJourneyBounds
        }
        // The literal 0x80000000 exceeds Int.MAX_VALUE, so Kotlin types it as Long. toInt() turns
        // it into the sign bit, -2147483648, so that and works on Int. seen1 = -1 has this bit
        // set, so getLastPass keeps its argument.
        if (seen1 and 0x80000000.toInt() == 0) {
            this.getLastPass = false
        } else {
            this.getLastPass = getLastPass
        }
        // seen2 covers the remaining 26 properties, getPT through ushrp. Its masks restart at 0x1
        // because one Int holds only 32 bits.
        if (seen2 and 0x1 == 0) {
            this.getPT = true
        } else {
            this.getPT = getPT
        }
        if (seen2 and 0x2 == 0) {
            this.getPasslist = false
        } else {
            this.getPasslist = getPasslist
        }
        if (seen2 and 0x4 == 0) {
            this.getPolyline = false
        } else {
            this.getPolyline = getPolyline
        }
        if (seen2 and 0x8 == 0) {
            this.getSimpleTrainComposition = false
        } else {
            this.getSimpleTrainComposition = getSimpleTrainComposition
        }
        // Like getPT, getTariff falls back to true, not false, when its bit is clear.
        if (seen2 and 0x10 == 0) {
            this.getTariff = true
        } else {
            this.getTariff = getTariff
        }
        if (seen2 and 0x20 == 0) {
            this.getTrainComposition = false
        } else {
            this.getTrainComposition = getTrainComposition
        }
        if (seen2 and 0x40 == 0) {
            this.indoor = false
        } else {
            this.indoor = indoor
        }
        // jid and program are nullable and fall back to null.
        if (seen2 and 0x80 == 0) {
            this.jid = null
        } else {
            this.jid = jid
        }
        if (seen2 and 0x100 == 0) {
            this.liveSearch = false
        } else {
            this.liveSearch = liveSearch
        }
        // The fallback 1000 matches the maxChg field initializer.
        if (seen2 and 0x200 == 0) {
            this.maxChg = 1000
        } else {
            this.maxChg = maxChg
        }
        // maxChgTime and minChgTime both fall back to -1, the same value their initializers use.
        if (seen2 and 0x400 == 0) {
            this.maxChgTime = -1
        } else {
            this.maxChgTime = maxChgTime
        }
        if (seen2 and 0x800 == 0) {
            this.minChgTime = -1
        } else {
            this.minChgTime = minChgTime
        }
        if (seen2 and 0x1000 == 0) {
            this.numB = 0
        } else {
            this.numB = numB
        }
        if (seen2 and 0x2000 == 0) {
            this.numF = 3
        } else {
            this.numF = numF
        }
        if (seen2 and 0x4000 == 0) {
            this.outFrwd = true
        } else {
            this.outFrwd = outFrwd
        }
        if (seen2 and 0x8000 == 0) {
            this.period = 60
        } else {
            this.period = period
        }
        if (seen2 and 0x10000 == 0) {
            this.periodMaxCons = 10
        } else {
            this.periodMaxCons = periodMaxCons
        }
        if (seen2 and 0x20000 == 0) {
            this.polySplitting = false
        } else {
            this.polySplitting = polySplitting
        }
        if (seen2 and 0x40000 == 0) {
            this.program = null
        } else {
            this.program = program
        }
        if (seen2 and 0x80000 == 0) {
            this.pt = HCIPTSearchMode.STD
        } else {
            this.pt = pt
        }
        if (seen2 and 0x100000 == 0) {
            this.retFrwd = true
        } else {
            this.retFrwd = retFrwd
        }
        // _rmvDistributionChannel falls back to null and is later wrapped by
        // rmvDistributionChannelDelegate.
        if (seen2 and 0x200000 == 0) {
            this._rmvDistributionChannel = null
        } else {
            this._rmvDistributionChannel = _rmvDistributionChannel
        }
        if (seen2 and 0x400000 == 0) {
            this.sotEnablePeriodSearch = true
        } else {
            this.sotEnablePeriodSearch = sotEnablePeriodSearch
        }
        if (seen2 and 0x800000 == 0) {
            this.sotMode = null
        } else {
            this.sotMode = sotMode
        }
        // supplChgTime shares the -1 fallback with maxChgTime and minChgTime.
        if (seen2 and 0x1000000 == 0) {
            this.supplChgTime = -1
        } else {
            this.supplChgTime = supplChgTime
        }
        // ushrp uses the highest tested seen2 bit, 0x2000000, the last bit covered by 0x3FFFFFF.
        if (seen2 and 0x2000000 == 0) {
            this.ushrp = false
        } else {
            this.ushrp = ushrp
        }
        // The delegates are created after every assignment, so each bound reference targets a
        // property that already holds its final value. The first six calls pass an identical label
        // list written out in full, so a change to that list must be made in all six.
        this.bfAndroidEndDelegate = PropertyDelegateFactory.create(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.bfAndroidStartDelegate = PropertyDelegateFactory.create(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.bfIOSEndDelegate = PropertyDelegateFactory.create(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.bfIOSStartDelegate = PropertyDelegateFactory.create(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // For Int and Boolean properties the code uses createWithDefault, passing the same default
        // the property declares: 720 here, 0 for _cTFS and false for _einfachRaus. The nullable
        // String properties use create with no default.
        this.cMZEDelegate = PropertyDelegateFactory.createWithDefault(720, this::_cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        this.cTFSDelegate = PropertyDelegateFactory.createWithDefault(0, this::_cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // _einfachRaus is tagged with its own label list, separate from the list shared by the
        // _bf, _cMZE and _cTFS delegates.
        this.einfachRausDelegate = PropertyDelegateFactory.createWithDefault(false, this::_einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14")
        // rmvDistributionChannelDelegate uses a third, shorter label list. This is the last
        // assignment, so after it every private delegate val is initialized.
        this.rmvDistributionChannelDelegate = PropertyDelegateFactory.create(this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
    }
}
