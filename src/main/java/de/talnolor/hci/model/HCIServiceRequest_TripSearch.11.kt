/*
 * Holds the parameters of a trip search request and rebuilds them from deserialized input. The
 * single constructor takes every property plus three Int bitmasks, seen1, seen2 and seen3, with
 * one bit per property in declaration order: 32 in seen1, 32 in seen2 and 19 in seen3. It first
 * checks that the two required location lists are present. Each optional property then takes
 * either the passed value or a fixed fallback. Finally, for the underscore-prefixed fields, it
 * builds HciExtensionProperty delegates, each tied to a list of string tags.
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
 * All properties are private or internal and the class declares no public getters or setters, so
 * values enter only through the constructor. seen1 and the marker are passed unchanged to the
 * HCIServiceRequest super constructor.
 */
@Serializable
@StabilityInferred(parameters = 0)
public open class HCIServiceRequest_TripSearch : HCIServiceRequest {

    /**
     * List fields missing from the input become EmptyList rather than null, so readers can iterate
     * them without a null check; the elements themselves are still nullable.
     */
    private var antiViaLocL: List<HCIAntiViaLocation?>
    /**
     * Required field with no fallback: seen1 bit 1 (value 2) must be set or construction stops
     * with the missing-fields report.
     */
    private var arrLocL: List<HCILocation?>
    private var backPreselectionL: List<HCIRoutingPreselection?>
    private var blockedEdgeL: List<HCIBlockedEdge?>
    /**
     * Required like arrLocL, tracked by seen1 bit 4 (value 16); the two bits together give the
     * mask 18 used in the check.
     */
    private var depLocL: List<HCILocation?>
    /**
     * ecoParams, searchContext and trfReq are the only single-object fields here and fall back to
     * null (seen1 bits 5, 14 and 15).
     */
    private var ecoParams: HCIEcoParams?
    private var frontPreselectionL: List<HCIRoutingPreselection?>
    private var gisFltrL: List<HCIGisFilter?>
    private var gisLocL: List<HCIGisLocation?>
    private var gisPrefLocL: List<HCIGisPreferredLocation?>
    private var jnyFltrL: List<HCIJourneyFilter?>
    private var outReconL: List<HCIReconstruction?>
    private var prefLocL: List<HCILocation?>
    private var retReconL: List<HCIReconstruction?>
    private var searchContext: HCIReconstruction?
    private var trfReq: HCITariffRequest?
    private var viaLocL: List<HCIViaLocation?>
    /**
     * Falls back to true, not false, when absent (seen1 bit 17, value 131072).
     */
    private var allowEquiTypeF: Boolean
    /**
     * Internal storage for the value exposed through bfAndroidEndDelegate; the delegate is created
     * from a property reference to this field. The same pairing applies to every
     * underscore-prefixed field below.
     */
    internal var _bfAndroidEnd: String?
    private val bfAndroidEndDelegate: HciExtensionProperty
    internal var _bfAndroidStart: String?
    private val bfAndroidStartDelegate: HciExtensionProperty
    internal var _bfIOSEnd: String?
    private val bfIOSEndDelegate: HciExtensionProperty
    internal var _bfIOSStart: String?
    private val bfIOSStartDelegate: HciExtensionProperty
    /**
     * cFGZ and cFLZ both fall back to 10 (seen1 bits 22 and 23).
     */
    private var cFGZ: Int
    private var cFLZ: Int
    /**
     * The fallback of 720 appears twice, in the constructor and in createWithDefault for
     * cMZEDelegate; keep the two equal when changing either.
     */
    internal var _cMZE: Int
    private val cMZEDelegate: HciExtensionProperty
    /**
     * cNRA, cNUH, cNUMH and cNVOR all fall back to 5 (seen1 bits 25 to 28).
     */
    private var cNRA: Int
    private var cNUH: Int
    private var cNUMH: Int
    private var cNVOR: Int
    /**
     * Falls back to 15 (seen1 bit 29).
     */
    private var cOFFERR: Int
    /**
     * Falls back to 10 (seen1 bit 30).
     */
    private var cRFRA: Int
    /**
     * Last field tracked by seen1, on bit 31, which is the sign bit of an Int; falls back to 0.
     */
    internal var _cTFS: Int
    private val cTFSDelegate: HciExtensionProperty
    /**
     * First field tracked by seen2 (bit 0); falls back to 10.
     */
    private var cVLKURZ: Int
    /**
     * Falls back to 120 (seen2 bit 1).
     */
    private var cVLMITTEL: Int
    /**
     * Non-null; falls back to HCIChangeTimeProfile.STD (seen2 bit 2).
     */
    private var chgTimeProfile: HCIChangeTimeProfile
    private var ctxScr: String?
    private var disableDurOpt: Boolean
    private var economic: Boolean
    /**
     * Falls back to false (seen2 bit 6). Its delegate uses a tag list different from the other
     * delegates.
     */
    internal var _einfachRaus: Boolean
    private val einfachRausDelegate: HciExtensionProperty
    /**
     * Falls back to 0 (seen2 bit 7).
     */
    private var extChgTime: Int
    /**
     * The only nullable Int, so an absent value stays null rather than becoming a number (seen2
     * bit 8).
     */
    private var freq: Int?
    private var getAltCoordinates: Boolean
    private var getAnnotations: Boolean
    private var getEco: Boolean
    private var getEcoCmp: Boolean
    private var getIST: Boolean
    private var getIV: Boolean
    private var getJourneyBounds: Boolean
    private var getLastPass: Boolean
    private var getPT: Boolean
    private var getPasslist: Boolean
    private var getPolyline: Boolean
    private var getSimpleTrainComposition: Boolean
    private var getTariff: Boolean
    private var getTrafficMsg: Boolean
    private var getTrainComposition: Boolean
    private var indoor: Boolean
    private var liveSearch: Boolean
    /**
     * Falls back to 1000 (seen2 bit 26).
     */
    private var maxChg: Int
    /**
     * maxChgTime and minChgTime fall back to -1 rather than 0, so an absent value stays
     * distinguishable from an explicit 0 (seen2 bits 27 and 28).
     */
    private var maxChgTime: Int
    private var minChgTime: Int
    /**
     * numB falls back to 0 and numF to 3 (seen2 bits 29 and 30).
     */
    private var numB: Int
    private var numF: Int
    /**
     * Last field tracked by seen2, on bit 31; falls back to null.
     */
    private var outDate: String?
    private var outFrwd: Boolean
    /**
     * Falls back to 0 both in the constructor and in outPeriodDelegate (seen3 bit 1).
     */
    internal var _outPeriod: Int
    private val outPeriodDelegate: HciExtensionProperty
    private var outTime: String?
    private var period: Int
    private var periodCombine: Boolean
    /**
     * Falls back to false both in the constructor and in periodCombineDepDelegate (seen3 bit 5).
     */
    internal var _periodCombineDep: Boolean
    private val periodCombineDepDelegate: HciExtensionProperty
    private var periodCombineProducts: Boolean
    /**
     * Falls back to -1 (seen3 bit 7).
     */
    private var periodMaxCons: Int
    private var polySplitting: Boolean
    /**
     * Falls back to null (seen3 bit 9).
     */
    private var program: String?
    private var pt: HCIPTSearchMode
    private var retDate: String?
    private var retFrwd: Boolean
    /**
     * Falls back to 0 both in the constructor and in retPeriodDelegate (seen3 bit 13).
     */
    internal var _retPeriod: Int
    private val retPeriodDelegate: HciExtensionProperty
    private var retTime: String?
    internal var _rmvDistributionChannel: String?
    private val rmvDistributionChannelDelegate: HciExtensionProperty
    /**
     * Falls back to -1 (seen3 bit 16).
     */
    private var supplChgTime: Int
    private var ushrp: Boolean
    /**
     * Tracked by seen3 bit 18 (value 262144), the highest bit the constructor tests; seen3 bits 19
     * to 31 are not read.
     */
    private var withICTAlternatives: Boolean

    /**
     * Each property's bit is its position in the parameter list, counted from antiViaLocL and
     * carried over 32 per mask. For example, getPT is the 18th property in seen2, so it is bit 17
     * (value 131072). Reordering parameters without renumbering the masks would assign values to
     * the wrong fields.
     */
    public constructor(seen1: Int, seen2: Int, seen3: Int, antiViaLocL: List<HCIAntiViaLocation?>, arrLocL: List<HCILocation?>, backPreselectionL: List<HCIRoutingPreselection?>, blockedEdgeL: List<HCIBlockedEdge?>, depLocL: List<HCILocation?>, ecoParams: HCIEcoParams?, frontPreselectionL: List<HCIRoutingPreselection?>, gisFltrL: List<HCIGisFilter?>, gisLocL: List<HCIGisLocation?>, gisPrefLocL: List<HCIGisPreferredLocation?>, jnyFltrL: List<HCIJourneyFilter?>, outReconL: List<HCIReconstruction?>, prefLocL: List<HCILocation?>, retReconL: List<HCIReconstruction?>, searchContext: HCIReconstruction?, trfReq: HCITariffRequest?, viaLocL: List<HCIViaLocation?>, allowEquiTypeF: Boolean, _bfAndroidEnd: String?, _bfAndroidStart: String?, _bfIOSEnd: String?, _bfIOSStart: String?, cFGZ: Int, cFLZ: Int, _cMZE: Int, cNRA: Int, cNUH: Int, cNUMH: Int, cNVOR: Int, cOFFERR: Int, cRFRA: Int, _cTFS: Int, cVLKURZ: Int, cVLMITTEL: Int, chgTimeProfile: HCIChangeTimeProfile, ctxScr: String?, disableDurOpt: Boolean, economic: Boolean, _einfachRaus: Boolean, extChgTime: Int, freq: Int?, getAltCoordinates: Boolean, getAnnotations: Boolean, getEco: Boolean, getEcoCmp: Boolean, getIST: Boolean, getIV: Boolean, getJourneyBounds: Boolean, getLastPass: Boolean, getPT: Boolean, getPasslist: Boolean, getPolyline: Boolean, getSimpleTrainComposition: Boolean, getTariff: Boolean, getTrafficMsg: Boolean, getTrainComposition: Boolean, indoor: Boolean, liveSearch: Boolean, maxChg: Int, maxChgTime: Int, minChgTime: Int, numB: Int, numF: Int, outDate: String?, outFrwd: Boolean, _outPeriod: Int, outTime: String?, period: Int, periodCombine: Boolean, _periodCombineDep: Boolean, periodCombineProducts: Boolean, periodMaxCons: Int, polySplitting: Boolean, program: String?, pt: HCIPTSearchMode, retDate: String?, retFrwd: Boolean, _retPeriod: Int, retTime: String?, _rmvDistributionChannel: String?, supplChgTime: Int, ushrp: Boolean, withICTAlternatives: Boolean, serializationConstructorMarker: SerializationConstructorMarker?) : super(seen1, serializationConstructorMarker) {
        // arrLocL and depLocL (bits 1 and 4 of seen1) are required
        if (((seen1 and 18) != 18) || ((seen2 and 0) != 0) || ((seen3 and 0) != 0)) {
            // The report receives all three masks and the required masks {18, 0, 0}. For example,
            // seen1 = 2 (arrLocL only) gives 2 and 18 = 2, which is not 18, so depLocL is reported
            // missing. A required mask of 0 means no seen2 or seen3 field is required.
            SerializationHelper.throwMissingFields(intArrayOf(seen1, seen2, seen3), intArrayOf(18, 0, 0), TripSearchSerializer.descriptor)
            // Ends this branch with an exception, so construction cannot continue with unassigned
            // fields if the helper returns.
            throw NullPointerException()
        } else {
            // Each block tests one bit. A clear bit means the value was absent and the fixed
            // fallback is used; a set bit takes the passed value, even if it equals the fallback.
            if (((seen1 and 1) == 0)) {
                this.antiViaLocL = EmptyList
            } else {
                this.antiViaLocL = antiViaLocL
            }
            // Assigned without a bit test because the check above already guarantees bit 1 is set.
            this.arrLocL = arrLocL
            if (((seen1 and 4) == 0)) {
                this.backPreselectionL = EmptyList
            } else {
                this.backPreselectionL = backPreselectionL
            }
            if (((seen1 and 8) == 0)) {
                this.blockedEdgeL = EmptyList
            } else {
                this.blockedEdgeL = blockedEdgeL
            }
            this.depLocL = depLocL
            if (((seen1 and 32) == 0)) {
                this.ecoParams = null
            } else {
                this.ecoParams = ecoParams
            }
            if (((seen1 and 64) == 0)) {
                this.frontPreselectionL = EmptyList
            } else {
                this.frontPreselectionL = frontPreselectionL
            }
            if (((seen1 and 128) == 0)) {
                this.gisFltrL = EmptyList
            } else {
                this.gisFltrL = gisFltrL
            }
            if (((seen1 and 256) == 0)) {
                this.gisLocL = EmptyList
            } else {
                this.gisLocL = gisLocL
            }
            if (((seen1 and 512) == 0)) {
                this.gisPrefLocL = EmptyList
            } else {
                this.gisPrefLocL = gisPrefLocL
            }
            if (((seen1 and 1024) == 0)) {
                this.jnyFltrL = EmptyList
            } else {
                this.jnyFltrL = jnyFltrL
            }
            if (((seen1 and 2048) == 0)) {
                this.outReconL = EmptyList
            } else {
                this.outReconL = outReconL
            }
            if (((seen1 and 4096) == 0)) {
                this.prefLocL = EmptyList
            } else {
                this.prefLocL = prefLocL
            }
            if (((seen1 and 8192) == 0)) {
                this.retReconL = EmptyList
            } else {
                this.retReconL = retReconL
            }
            if (((seen1 and 16384) == 0)) {
                this.searchContext = null
            } else {
                this.searchContext = searchContext
            }
            if (((seen1 and 32768) == 0)) {
                this.trfReq = null
            } else {
                this.trfReq = trfReq
            }
            if (((seen1 and 65536) == 0)) {
                this.viaLocL = EmptyList
            } else {
                this.viaLocL = viaLocL
            }
            if (((seen1 and 131072) == 0)) {
                // One of the few Boolean fallbacks that is true.
                this.allowEquiTypeF = true
            } else {
                this.allowEquiTypeF = allowEquiTypeF
            }
            if (((seen1 and 262144) == 0)) {
                this._bfAndroidEnd = null
            } else {
                this._bfAndroidEnd = _bfAndroidEnd
            }
            if (((seen1 and 524288) == 0)) {
                this._bfAndroidStart = null
            } else {
                this._bfAndroidStart = _bfAndroidStart
            }
            if (((seen1 and 1048576) == 0)) {
                this._bfIOSEnd = null
            } else {
                this._bfIOSEnd = _bfIOSEnd
            }
            if (((seen1 and 2097152) == 0)) {
                this._bfIOSStart = null
            } else {
                this._bfIOSStart = _bfIOSStart
            }
            if (((seen1 and 4194304) == 0)) {
                this.cFGZ = 10
            } else {
                this.cFGZ = cFGZ
            }
            if (((seen1 and 8388608) == 0)) {
                this.cFLZ = 10
            } else {
                this.cFLZ = cFLZ
            }
            if (((seen1 and 16777216) == 0)) {
                this._cMZE = 720
            } else {
                this._cMZE = _cMZE
            }
            if (((seen1 and 33554432) == 0)) {
                this.cNRA = 5
            } else {
                this.cNRA = cNRA
            }
            if (((seen1 and 67108864) == 0)) {
                this.cNUH = 5
            } else {
                this.cNUH = cNUH
            }
            if (((seen1 and 134217728) == 0)) {
                this.cNUMH = 5
            } else {
                this.cNUMH = cNUMH
            }
            if (((seen1 and 268435456) == 0)) {
                this.cNVOR = 5
            } else {
                this.cNVOR = cNVOR
            }
            if (((seen1 and 536870912) == 0)) {
                this.cOFFERR = 15
            } else {
                this.cOFFERR = cOFFERR
            }
            if (((seen1 and 1073741824) == 0)) {
                this.cRFRA = 10
            } else {
                this.cRFRA = cRFRA
            }
            // Integer.MIN_VALUE is the Int with only bit 31 set, so this tests the top bit of
            // seen1.
            if (((seen1 and Integer.MIN_VALUE) == 0)) {
                this._cTFS = 0
            } else {
                this._cTFS = _cTFS
            }
            // From here on the bits come from seen2, starting again at bit 0.
            if (((seen2 and 1) == 0)) {
                this.cVLKURZ = 10
            } else {
                this.cVLKURZ = cVLKURZ
            }
            if (((seen2 and 2) == 0)) {
                this.cVLMITTEL = 120
            } else {
                this.cVLMITTEL = cVLMITTEL
            }
            if (((seen2 and 4) == 0)) {
                this.chgTimeProfile = HCIChangeTimeProfile.STD
            } else {
                this.chgTimeProfile = chgTimeProfile
            }
            if (((seen2 and 8) == 0)) {
                this.ctxScr = null
            } else {
                this.ctxScr = ctxScr
            }
            if (((seen2 and 16) == 0)) {
                this.disableDurOpt = false
            } else {
                this.disableDurOpt = disableDurOpt
            }
            if (((seen2 and 32) == 0)) {
                this.economic = false
            } else {
                this.economic = economic
            }
            if (((seen2 and 64) == 0)) {
                this._einfachRaus = false
            } else {
                this._einfachRaus = _einfachRaus
            }
            if (((seen2 and 128) == 0)) {
                this.extChgTime = 0
            } else {
                this.extChgTime = extChgTime
            }
            if (((seen2 and 256) == 0)) {
                this.freq = null
            } else {
                this.freq = freq
            }
            if (((seen2 and 512) == 0)) {
                this.getAltCoordinates = false
            } else {
                this.getAltCoordinates = getAltCoordinates
            }
            if (((seen2 and 1024) == 0)) {
                this.getAnnotations = false
            } else {
                this.getAnnotations = getAnnotations
            }
            if (((seen2 and 2048) == 0)) {
                this.getEco = false
            } else {
                this.getEco = getEco
            }
            if (((seen2 and 4096) == 0)) {
                this.getEcoCmp = false
            } else {
                this.getEcoCmp = getEcoCmp
            }
            if (((seen2 and 8192) == 0)) {
                this.getIST = false
            } else {
                this.getIST = getIST
            }
            if (((seen2 and 16384) == 0)) {
                this.getIV = false
            } else {
                this.getIV = getIV
            }
            if (((seen2 and 32768) == 0)) {
                this.getJourneyBounds = false
            } else {
                this.getJourneyBounds = getJourneyBounds
            }
            if (((seen2 and 65536) == 0)) {
                this.getLastPass = false
            } else {
                this.getLastPass = getLastPass
            }
            if (((seen2 and 131072) == 0)) {
                // getPT falls back to true, unlike its neighbouring get* flags.
                this.getPT = true
            } else {
                this.getPT = getPT
            }
            if (((seen2 and 262144) == 0)) {
                this.getPasslist = false
            } else {
                this.getPasslist = getPasslist
            }
            if (((seen2 and 524288) == 0)) {
                this.getPolyline = false
            } else {
                this.getPolyline = getPolyline
            }
            if (((seen2 and 1048576) == 0)) {
                this.getSimpleTrainComposition = false
            } else {
                this.getSimpleTrainComposition = getSimpleTrainComposition
            }
            if (((seen2 and 2097152) == 0)) {
                this.getTariff = true
            } else {
                this.getTariff = getTariff
            }
            if (((seen2 and 4194304) == 0)) {
                this.getTrafficMsg = true
            } else {
                this.getTrafficMsg = getTrafficMsg
            }
            if (((seen2 and 8388608) == 0)) {
                this.getTrainComposition = false
            } else {
                this.getTrainComposition = getTrainComposition
            }
            if (((seen2 and 16777216) == 0)) {
                this.indoor = false
            } else {
                this.indoor = indoor
            }
            if (((seen2 and 33554432) == 0)) {
                this.liveSearch = false
            } else {
                this.liveSearch = liveSearch
            }
            if (((seen2 and 67108864) == 0)) {
                this.maxChg = 1000
            } else {
                this.maxChg = maxChg
            }
            if (((seen2 and 134217728) == 0)) {
                // Fallback of -1, shared with minChgTime below.
                this.maxChgTime = -1
            } else {
                this.maxChgTime = maxChgTime
            }
            if (((seen2 and 268435456) == 0)) {
                this.minChgTime = -1
            } else {
                this.minChgTime = minChgTime
            }
            if (((seen2 and 536870912) == 0)) {
                this.numB = 0
            } else {
                this.numB = numB
            }
            if (((seen2 and 1073741824) == 0)) {
                this.numF = 3
            } else {
                this.numF = numF
            }
            if (((seen2 and Integer.MIN_VALUE) == 0)) {
                this.outDate = null
            } else {
                this.outDate = outDate
            }
            // From here on the bits come from seen3, starting again at bit 0.
            if (((seen3 and 1) == 0)) {
                this.outFrwd = true
            } else {
                this.outFrwd = outFrwd
            }
            if (((seen3 and 2) == 0)) {
                this._outPeriod = 0
            } else {
                this._outPeriod = _outPeriod
            }
            if (((seen3 and 4) == 0)) {
                this.outTime = null
            } else {
                this.outTime = outTime
            }
            if (((seen3 and 8) == 0)) {
                this.period = 0
            } else {
                this.period = period
            }
            if (((seen3 and 16) == 0)) {
                this.periodCombine = false
            } else {
                this.periodCombine = periodCombine
            }
            if (((seen3 and 32) == 0)) {
                this._periodCombineDep = false
            } else {
                this._periodCombineDep = _periodCombineDep
            }
            if (((seen3 and 64) == 0)) {
                this.periodCombineProducts = false
            } else {
                this.periodCombineProducts = periodCombineProducts
            }
            if (((seen3 and 128) == 0)) {
                this.periodMaxCons = -1
            } else {
                this.periodMaxCons = periodMaxCons
            }
            if (((seen3 and 256) == 0)) {
                this.polySplitting = false
            } else {
                this.polySplitting = polySplitting
            }
            if (((seen3 and 512) == 0)) {
                this.program = null
            } else {
                this.program = program
            }
            if (((seen3 and 1024) == 0)) {
                this.pt = HCIPTSearchMode.STD
            } else {
                this.pt = pt
            }
            if (((seen3 and 2048) == 0)) {
                this.retDate = null
            } else {
                this.retDate = retDate
            }
            if (((seen3 and 4096) == 0)) {
                this.retFrwd = true
            } else {
                this.retFrwd = retFrwd
            }
            if (((seen3 and 8192) == 0)) {
                this._retPeriod = 0
            } else {
                this._retPeriod = _retPeriod
            }
            if (((seen3 and 16384) == 0)) {
                this.retTime = null
            } else {
                this.retTime = retTime
            }
            if (((seen3 and 32768) == 0)) {
                this._rmvDistributionChannel = null
            } else {
                this._rmvDistributionChannel = _rmvDistributionChannel
            }
            if (((seen3 and 65536) == 0)) {
                this.supplChgTime = -1
            } else {
                this.supplChgTime = supplChgTime
            }
            if (((seen3 and 131072) == 0)) {
                this.ushrp = false
            } else {
                this.ushrp = ushrp
            }
            if (((seen3 and 262144) == 0)) {
                this.withICTAlternatives = false
            } else {
                this.withICTAlternatives = withICTAlternatives
            }
            // Properties that only apply to the listed variants, backed by the fields above
            this.bfAndroidEndDelegate = PropertyDelegateFactory.create(this::_bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
            // Delegates are created only after every backing field holds its decoded or fallback
            // value, so nothing built here can see an unset field. The bfAndroidStart, bfIOSEnd,
            // bfIOSStart, cMZE and cTFS delegates all pass the same tag list as bfAndroidEnd; keep
            // these lists in sync when editing one.
            this.bfAndroidStartDelegate = PropertyDelegateFactory.create(this::_bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
            this.bfIOSEndDelegate = PropertyDelegateFactory.create(this::_bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
            this.bfIOSStartDelegate = PropertyDelegateFactory.create(this::_bfIOSStart, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
            // The default 720 matches the constructor fallback assigned to _cMZE when seen1 bit 24
            // is clear.
            this.cMZEDelegate = PropertyDelegateFactory.createWithDefault(720, this::_cMZE, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
            // The default 0 matches the fallback assigned to _cTFS when seen1 bit 31 is clear.
            this.cTFSDelegate = PropertyDelegateFactory.createWithDefault(0, this::_cTFS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
            // The default false matches the fallback for _einfachRaus; it is tied to its own 13
            // tags, unlike the shared list above.
            this.einfachRausDelegate = PropertyDelegateFactory.createWithDefault(false, this::_einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14")
            // The default 0 matches the _outPeriod fallback; retPeriodDelegate below uses the same
            // single tag.
            this.outPeriodDelegate = PropertyDelegateFactory.createWithDefault(0, this::_outPeriod, "IR.1")
            // The default false matches the fallback assigned to _periodCombineDep when seen3 bit
            // 5 is clear.
            this.periodCombineDepDelegate = PropertyDelegateFactory.createWithDefault(false, this::_periodCombineDep, "SBB.ZPS.1")
            // The default 0 matches the fallback assigned to _retPeriod when seen3 bit 13 is
            // clear.
            this.retPeriodDelegate = PropertyDelegateFactory.createWithDefault(0, this::_retPeriod, "IR.1")
            // Like the bf* delegates, it is created without a default and tied to its own three
            // tags.
            this.rmvDistributionChannelDelegate = PropertyDelegateFactory.create(this::_rmvDistributionChannel, "RMV.10", "RMV.11", "RMV.12")
        }
    }
}
