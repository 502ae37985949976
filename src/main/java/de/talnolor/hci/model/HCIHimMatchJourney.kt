/*
 * Holds one decoded journey record with a required matchId and many optional parts: stops,
 * products, message lists, match sections, route geometry and status flags. kotlinx.serialization
 * fills it from keyed input. Any absent key takes its default, so objects and lists become null
 * and flags become false or 0. Sixteen fields are stored under underscored internal names, and
 * code outside the module reads them only through the lazy read-only properties at the end of the
 * class.
 */
package de.talnolor.hci.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public open class HCIHimMatchJourney(
    public var matchId: String,
    @SerialName("aTrnCmpSX")
    internal var _aTrnCmpSX: HCITrainComposition? = null,
    public var ani: HCIJourneyPath? = null,
    @SerialName("cfgGrpIdL")
    internal var _cfgGrpIdL: List<Int>? = null,
    public var childJnyL: List<HCIJourney>? = null,
    public var combProdL: List<HCICombinedProduct>? = null,
    @SerialName("dTrnCmpSX")
    internal var _dTrnCmpSX: HCITrainComposition? = null,
    public var destSt: HCIJourneyStop? = null,
    public var dirL: List<HCIJourneyDirection>? = null,
    public var extUrlL: List<Int>? = null,
    public var fSt: HCIJourneyStop? = null,
    public var freq: HCIJourneyFreq? = null,
    public var freqRT: HCIJourneyFreq? = null,
    public var himL: List<HCIJourneyHimMsg>? = null,
    public var himMsgL: List<HCIHimMatchHimMessage>? = null,
    public var imgUrlL: List<Int>? = null,
    public var lPassSt: HCIJourneyStop? = null,
    public var lPassStRT: HCIJourneyStop? = null,
    public var lSt: HCIJourneyStop? = null,
    public var matchSectL: List<HCIHimMatchSection>? = null,
    public var msgL: List<HCIMessage>? = null,
    public var nPassSt: HCIJourneyStop? = null,
    public var origSt: HCIJourneyStop? = null,
    public var parJnySegL: List<HCIParallelJourneySegment>? = null,
    public var polyG: HCIPolylineGroup? = null,
    public var pos: HCICoord? = null,
    public var prodL: List<HCIJourneyProduct>? = null,
    public var refJnyL: List<HCIReferencedJourney>? = null,
    public var remL: List<HCIJourneyRemark>? = null,
    public var sDaysL: List<HCIServiceDays>? = null,
    @SerialName("segL")
    internal var _segL: List<HCIGisRouteSegment>? = null,
    public var stbStop: HCIJourneyStop? = null,
    public var stopL: List<HCIJourneyStop>? = null,
    public var tcocXL: List<Int>? = null,
    public var transit: HCIJourneyTransitStatus? = null,
    public var userL: List<HCIUser>? = null,
    public var addNames: String? = null,
    @SerialName("approxDelay")
    internal var _approxDelay: Boolean = false,
    @SerialName("chRatingRT")
    internal var _chRatingRT: Int = 0,
    @SerialName("chRatingSoll")
    internal var _chRatingSoll: Int = 0,
    public var chgDurR: Int = 0,
    public var ctxRecon: String? = null,
    public var date: String? = null,
    public var dirFlg: String? = null,
    public var dirGeo: Int = 0,
    @SerialName("dirLocX")
    internal var _dirLocX: Int? = null,
    public var dirTxt: String? = null,
    public var dist: Int? = null,
    public var durS: String? = null,
    @SerialName("hasImpRem")
    internal var _hasImpRem: Boolean = false,
    public var hasUncertainDelay: Boolean = false,
    public var isBase: Boolean = false,
    public var isChangeAssured: Boolean? = null,
    public var isCncl: Boolean = false,
    @SerialName("isDep")
    internal var _isDep: Boolean = false,
    @SerialName("isDepGeo")
    internal var _isDepGeo: Boolean = false,
    @SerialName("isFallbackOnRepPos")
    internal var _isFallbackOnRepPos: Boolean = false,
    public var isPartActv: Boolean = false,
    public var isPartCncl: Boolean = false,
    @SerialName("isPosRep")
    internal var _isPosRep: Boolean = false,
    public var isRchbl: Boolean = false,
    public var isRedir: Boolean = false,
    @SerialName("isRepLate")
    internal var _isRepLate: Boolean = false,
    @SerialName("isRepPosNotOnStopL")
    internal var _isRepPosNotOnStopL: Boolean = false,
    public var isWait: Boolean = false,
    public var jid: String? = null,
    public var lPosReport: String? = null,
    @SerialName("minChgDur")
    internal var _minChgDur: Int = 0,
    public var mmr: Int = 0,
    public var proc: Int = 0,
    public var procRT: Int = 0,
    public var prodX: Int? = null,
    public var prvX: Int? = null,
    public var resLDrawStyleX: Int? = null,
    public var status: HCIJourneyStatus? = null,
    public var stopCntR: Int? = null,
    public var stopCntS: Int? = null,
    public var subscr: HCIJourneySubscriptionState? = null,
    public var sumLDrawStyleX: Int? = null,
    public var trainStartDate: String? = null,
    public var trfDays: String? = null,
    public var trfDaysFld: String? = null,
) {

    // Passes null positionally to _aTrnCmpSX, which equals that field's default, and every other
    // parameter takes its default, so the result carries only matchId.
    public constructor(matchId: String) : this(matchId, null)

    // Read-only views on the underscored backing fields, resolved on first access.
    public val aTrnCmpSX: HCITrainComposition? by lazy { _aTrnCmpSX }
    // Each view reads its internal field once and keeps that value, so a later assignment to the
    // field is not seen here. For example, if cfgGrpIdL is read while _cfgGrpIdL is null, it stays
    // null after a list is assigned.
    public val cfgGrpIdL: List<Int>? by lazy { _cfgGrpIdL }
    public val dTrnCmpSX: HCITrainComposition? by lazy { _dTrnCmpSX }
    public val segL: List<HCIGisRouteSegment>? by lazy { _segL }
    // Non-null primitive views like this return false, or 0 for the Int ones, when the key was
    // absent, so they never yield null.
    public val approxDelay: Boolean by lazy { _approxDelay }
    public val chRatingRT: Int by lazy { _chRatingRT }
    public val chRatingSoll: Int by lazy { _chRatingSoll }
    // Stays nullable like its field, so null here marks an absent key, unlike chRatingRT above,
    // which reads 0 in that case.
    public val dirLocX: Int? by lazy { _dirLocX }
    public val hasImpRem: Boolean by lazy { _hasImpRem }
    // By default, lazy synchronizes its first read, so threads that race on that read still see
    // one cached value.
    public val isDep: Boolean by lazy { _isDep }
    public val isDepGeo: Boolean by lazy { _isDepGeo }
    public val isFallbackOnRepPos: Boolean by lazy { _isFallbackOnRepPos }
    public val isPosRep: Boolean by lazy { _isPosRep }
    public val isRepLate: Boolean by lazy { _isRepLate }
    public val isRepPosNotOnStopL: Boolean by lazy { _isRepPosNotOnStopL }
    // Reads 0 when the minChgDur key was absent, so a zero cannot tell a real value apart from
    // missing input.
    public val minChgDur: Int by lazy { _minChgDur }
}
