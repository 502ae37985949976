/*
 * Holds one matched journey from a HIM match result as a serializable data object. Plain mutable
 * properties carry its stops, lists, flags and texts. Sixteen further values live in
 * HciExtensionProperty delegates, which are reached only through explicit get and set methods.
 * Each of these methods passes this object and one entry of delegatedProperties to its delegate,
 * so the array index decides which value is read or written. Getters cast the delegate's untyped
 * result to the expected type, and the secondary constructors fill matchId, aTrnCmpSX and
 * optionally ani and _cfgGrpIdL.
 */
package de.talnolor.hci.model

import app.core.HciExtensionProperty
import kotlinx.serialization.Serializable

@Serializable
open class HCIHimMatchJourney {
    /**
     * Only the four-argument constructor assigns this field; setCfgGrpIdL writes to
     * cfgGrpIdLDelegate instead, so the two are not kept in step by this class.
     */
    private lateinit var _cfgGrpIdL: List<Int>
    var ani: HCIJourneyPath? = null
    /**
     * List properties start as emptyList, so callers can iterate them without null checks, but a
     * missing section and an empty one look the same.
     */
    var childJnyL: List<HCIJourney> = emptyList()
    var combProdL: List<HCICombinedProduct> = emptyList()
    var destSt: HCIJourneyStop? = null
    var dirL: List<HCIJourneyDirection> = emptyList()
    var extUrlL: List<Int> = emptyList()
    var fSt: HCIJourneyStop? = null
    var freq: HCIJourneyFreq? = null
    var freqRT: HCIJourneyFreq? = null
    var himL: List<HCIJourneyHimMsg> = emptyList()
    var himMsgL: List<HCIHimMatchHimMessage> = emptyList()
    var imgUrlL: List<Int> = emptyList()
    var lPassSt: HCIJourneyStop? = null
    var lPassStRT: HCIJourneyStop? = null
    var lSt: HCIJourneyStop? = null
    /**
     * The secondary constructors take it as their first argument; reading it on an instance where
     * it was never assigned throws UninitializedPropertyAccessException.
     */
    lateinit var matchId: String
    var matchSectL: List<HCIHimMatchSection> = emptyList()
    var msgL: List<HCIMessage> = emptyList()
    var nPassSt: HCIJourneyStop? = null
    var origSt: HCIJourneyStop? = null
    var parJnySegL: List<HCIParallelJourneySegment> = emptyList()
    var polyG: HCIPolylineGroup? = null
    var pos: HCICoord? = null
    var prodL: List<HCIJourneyProduct> = emptyList()
    var refJnyL: List<HCIReferencedJourney> = emptyList()
    var remL: List<HCIJourneyRemark> = emptyList()
    var sDaysL: List<HCIServiceDays> = emptyList()
    var stbStop: HCIJourneyStop? = null
    var stopL: List<HCIJourneyStop> = emptyList()
    var tcocXL: List<Int> = emptyList()
    var transit: HCIJourneyTransitStatus? = null
    var userL: List<HCIUser> = emptyList()
    var addNames: String? = null
    var chgDurR: Int = 0
    var ctxRecon: String? = null
    var date: String? = null
    var dirFlg: String? = null
    var dirGeo: Int = 0
    var dirTxt: String? = null
    var dist: Int? = null
    var durS: String? = null
    var hasUncertainDelay: Boolean = false
    var isBase: Boolean = false
    var isChangeAssured: Boolean? = null
    var isCncl: Boolean = false
    var isPartActv: Boolean = false
    var isPartCncl: Boolean = false
    var isRchbl: Boolean = false
    var isRedir: Boolean = false
    var isWait: Boolean = false
    var jid: String? = null
    var lPosReport: String? = null
    var mmr: Int = 0
    var proc: Int = 0
    var procRT: Int = 0
    var prodX: Int? = null
    var prvX: Int? = null
    var resLDrawStyleX: Int? = null
    var status: HCIJourneyStatus? = null
    var stopCntR: Int? = null
    var stopCntS: Int? = null
    /**
     * It defaults to U rather than null, so a subscription state is always present even when none
     * was supplied.
     */
    var subscr: HCIJourneySubscriptionState = HCIJourneySubscriptionState.U
    var sumLDrawStyleX: Int? = null
    var trainStartDate: String? = null
    var trfDays: String? = null
    var trfDaysFld: String? = null
    /**
     * Each delegate is tied to a fixed slot in delegatedProperties: aTrnCmpSX 0, cfgGrpIdL 1,
     * dTrnCmpSX 2, segL 3, approxDelay 4, chRatingRT 5, chRatingSoll 6, dirLocX 7, hasImpRem 8,
     * isDep 9, isDepGeo 10, isFallbackOnRepPos 11, isPosRep 12, isRepLate 13, isRepPosNotOnStopL
     * 14 and minChgDur 15. This numbering does not follow the declaration order here, so a getter
     * and its setter must use the same index.
     */
    private val aTrnCmpSXDelegate: HciExtensionProperty
    private val cfgGrpIdLDelegate: HciExtensionProperty
    private val dTrnCmpSXDelegate: HciExtensionProperty
    private val minChgDurDelegate: HciExtensionProperty
    private val segLDelegate: HciExtensionProperty
    private val approxDelayDelegate: HciExtensionProperty
    private val chRatingRTDelegate: HciExtensionProperty
    private val chRatingSollDelegate: HciExtensionProperty
    private val dirLocXDelegate: HciExtensionProperty
    private val hasImpRemDelegate: HciExtensionProperty
    private val isDepDelegate: HciExtensionProperty
    private val isDepGeoDelegate: HciExtensionProperty
    private val isFallbackOnRepPosDelegate: HciExtensionProperty
    private val isPosRepDelegate: HciExtensionProperty
    private val isRepLateDelegate: HciExtensionProperty
    private val isRepPosNotOnStopLDelegate: HciExtensionProperty

    /**
     * Casting through Number and then calling toInt accepts any numeric type the delegate holds;
     * for example, a stored Long 5 comes back as Int 5.
     */
    fun getMinChgDur(): Int {
        return (minChgDurDelegate.getValue(this, delegatedProperties[15]) as Number).toInt()
    }

    /**
     * The value is stored as an Int, and the getter converts it back through Number.
     */
    fun setMinChgDur(minChgDur: Int) {
        minChgDurDelegate.setValue(this, minChgDur, delegatedProperties[15])
    }

    /**
     * The cast is unchecked, so the element type is not verified here and a wrong element type
     * only fails later, when an element is used.
     */
    fun getSegL(): List<HCIGisRouteSegment> {
        return segLDelegate.getValue(this, delegatedProperties[3]) as List<HCIGisRouteSegment>
    }

    fun setSegL(segL: List<HCIGisRouteSegment>) {
        segLDelegate.setValue(this, segL, delegatedProperties[3])
    }

    /**
     * The cast needs the delegate to return a non-null Boolean; a value of any other type throws
     * ClassCastException.
     */
    fun isDep(): Boolean {
        return isDepDelegate.getValue(this, delegatedProperties[9]) as Boolean
    }

    fun setDep(isDep: Boolean) {
        isDepDelegate.setValue(this, isDep, delegatedProperties[9])
    }

    fun isDepGeo(): Boolean {
        return isDepGeoDelegate.getValue(this, delegatedProperties[10]) as Boolean
    }

    fun setDepGeo(isDepGeo: Boolean) {
        isDepGeoDelegate.setValue(this, isDepGeo, delegatedProperties[10])
    }

    fun isFallbackOnRepPos(): Boolean {
        return isFallbackOnRepPosDelegate.getValue(this, delegatedProperties[11]) as Boolean
    }

    fun setFallbackOnRepPos(isFallbackOnRepPos: Boolean) {
        isFallbackOnRepPosDelegate.setValue(this, isFallbackOnRepPos, delegatedProperties[11])
    }

    fun isPosRep(): Boolean {
        return isPosRepDelegate.getValue(this, delegatedProperties[12]) as Boolean
    }

    fun setPosRep(isPosRep: Boolean) {
        isPosRepDelegate.setValue(this, isPosRep, delegatedProperties[12])
    }

    fun isRepLate(): Boolean {
        return isRepLateDelegate.getValue(this, delegatedProperties[13]) as Boolean
    }

    fun setRepLate(isRepLate: Boolean) {
        isRepLateDelegate.setValue(this, isRepLate, delegatedProperties[13])
    }

    fun isRepPosNotOnStopL(): Boolean {
        return isRepPosNotOnStopLDelegate.getValue(this, delegatedProperties[14]) as Boolean
    }

    fun setRepPosNotOnStopL(isRepPosNotOnStopL: Boolean) {
        isRepPosNotOnStopLDelegate.setValue(this, isRepPosNotOnStopL, delegatedProperties[14])
    }

    /**
     * From here on only setters exist, so these eight values can be written through this class but
     * not read back through it.
     */
    fun setATrnCmpSX(trainComposition: HCITrainComposition?) {
        aTrnCmpSXDelegate.setValue(this, trainComposition, delegatedProperties[0])
    }

    fun setCfgGrpIdL(cfgGrpIdL: List<Int>) {
        cfgGrpIdLDelegate.setValue(this, cfgGrpIdL, delegatedProperties[1])
    }

    fun setDTrnCmpSX(trainComposition: HCITrainComposition?) {
        dTrnCmpSXDelegate.setValue(this, trainComposition, delegatedProperties[2])
    }

    fun setApproxDelay(approxDelay: Boolean) {
        approxDelayDelegate.setValue(this, approxDelay, delegatedProperties[4])
    }

    fun setChRatingRT(chRatingRT: Int) {
        chRatingRTDelegate.setValue(this, chRatingRT, delegatedProperties[5])
    }

    fun setChRatingSoll(chRatingSoll: Int) {
        chRatingSollDelegate.setValue(this, chRatingSoll, delegatedProperties[6])
    }

    fun setDirLocX(dirLocX: Int?) {
        dirLocXDelegate.setValue(this, dirLocX, delegatedProperties[7])
    }

    fun setHasImpRem(hasImpRem: Boolean) {
        hasImpRemDelegate.setValue(this, hasImpRem, delegatedProperties[8])
    }

    // All remaining properties take their defaults from the full constructor.
    constructor(matchId: String, composition: HCITrainComposition?) : this(
        matchId = matchId,
        aTrnCmpSX = composition
    )

    /**
     * Works like the two-argument form but also stores the given path in ani.
     */
    constructor(matchId: String, composition: HCITrainComposition?, path: HCIJourneyPath?) : this(
        matchId = matchId,
        aTrnCmpSX = composition,
        ani = path
    )

    /**
     * Additionally fills the private _cfgGrpIdL field with the given list, which is separate from
     * the value held in slot 1 of delegatedProperties.
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>
    ) : this(
        matchId = matchId,
        aTrnCmpSX = composition,
        ani = path,
        _cfgGrpIdL = _cfgGrpIdL
    )

}
