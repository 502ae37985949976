/*
 * Holds one journey record matched by matchId as a kotlinx-serializable set of mutable fields,
 * with no logic of its own. Every field except matchId has a default, so decoding needs only
 * matchId and fills any absent key with null, an empty list, false, zero or the stated default.
 * The last eight properties are delegated to talnolorExtensionProperty(). Delegated properties
 * have no backing field, so kotlinx.serialization skips them, while the private
 * underscore-prefixed fields with the same base names are serialized like any other field.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * matchId is a constructor parameter with no default, so input that lacks it fails to decode.
 */
@Serializable
public open class HCIHimMatchJourney(
    public var matchId: String
) {

    /**
     * Private properties with backing fields are still encoded and decoded, so this key and the
     * other private ones appear in the serialized form.
     */
    private var _aTrnCmpSX: HCITrainComposition? = null

    public var ani: HCIJourneyPath? = null

    private var _cfgGrpIdL: List<Int> = emptyList()

    public var childJnyL: List<HCIJourney> = emptyList()

    public var combProdL: List<HCICombinedProduct> = emptyList()

    private var _dTrnCmpSX: HCITrainComposition? = null

    public var destSt: HCIJourneyStop? = null

    public var dirL: List<HCIJourneyDirection> = emptyList()

    public var extUrlL: List<Int> = emptyList()

    public var fSt: HCIJourneyStop? = null

    public var freq: HCIJourneyFreq? = null

    public var freqRT: HCIJourneyFreq? = null

    public var himL: List<HCIJourneyHimMsg> = emptyList()

    public var himMsgL: List<HCIHimMatchHimMessage> = emptyList()

    public var imgUrlL: List<Int> = emptyList()

    public var lPassSt: HCIJourneyStop? = null

    public var lPassStRT: HCIJourneyStop? = null

    public var lSt: HCIJourneyStop? = null

    public var matchSectL: List<HCIHimMatchSection> = emptyList()

    private var msgL: List<HCIMessage> = emptyList()

    public var nPassSt: HCIJourneyStop? = null

    private var origSt: HCIJourneyStop? = null

    public var parJnySegL: List<HCIParallelJourneySegment> = emptyList()

    private var polyG: HCIPolylineGroup? = null

    public var pos: HCICoord? = null

    private var prodL: List<HCIJourneyProduct> = emptyList()

    private var refJnyL: List<HCIReferencedJourney> = emptyList()

    private var remL: List<HCIJourneyRemark> = emptyList()

    private var sDaysL: List<HCIServiceDays> = emptyList()

    private var _segL: List<HCIGisRouteSegment> = emptyList()

    private var stbStop: HCIJourneyStop? = null

    private var stopL: List<HCIJourneyStop> = emptyList()

    private var tcocXL: List<Int> = emptyList()

    public var transit: HCIJourneyTransitStatus? = null

    public var userL: List<HCIUser> = emptyList()

    public var addNames: String? = null

    private var _approxDelay: Boolean = false

    private var _chRatingRT: Int = 0

    private var _chRatingSoll: Int = 0

    public var chgDurR: Int = 0

    public var ctxRecon: String? = null

    public var date: String? = null

    public var dirFlg: String? = null

    public var dirGeo: Int = 0

    private var _dirLocX: Int? = null

    public var dirTxt: String? = null

    /**
     * dist is nullable, so a missing value stays null rather than reading as zero.
     */
    public var dist: Int? = null

    public var durS: String? = null

    private var _hasImpRem: Boolean = false

    public var hasUncertainDelay: Boolean = false

    public var isBase: Boolean = false

    /**
     * isChangeAssured is Boolean?, so it has three states: null when absent, true or false when
     * given.
     */
    private var isChangeAssured: Boolean? = null

    public var isCncl: Boolean = false

    private var _isDep: Boolean = false

    private var _isDepGeo: Boolean = false

    private var _isFallbackOnRepPos: Boolean = false

    public var isPartActv: Boolean = false
    public var isPartCncl: Boolean = false

    private var _isPosRep: Boolean = false

    /**
     * Unlike every other flag here, isRchbl defaults to true, so a record decoded without this key
     * reads true.
     */
    public var isRchbl: Boolean = true

    public var isRedir: Boolean = false

    private var _isRepLate: Boolean = false

    private var _isRepPosNotOnStopL: Boolean = false

    public var isWait: Boolean = false

    public var jid: String? = null

    public var lPosReport: String? = null

    private var _minChgDur: Int = 0

    private var mmr: Int = 0

    public var proc: Int = 0

    public var procRT: Int = 0

    public var prodX: Int? = null

    public var prvX: Int? = null

    private var resLDrawStyleX: Int? = null

    public var status: HCIJourneyStatus? = null

    private var stopCntR: Int? = null

    private var stopCntS: Int? = null

    /**
     * subscr is non-null and falls back to HCIJourneySubscriptionState.U when the input omits it.
     */
    public var subscr: HCIJourneySubscriptionState = HCIJourneySubscriptionState.U

    private var sumLDrawStyleX: Int? = null

    private var trainStartDate: String? = null

    public var trfDays: String? = null

    public var trfDaysFld: String? = null

    /**
     * Reads and writes of these properties go through whatever talnolorExtensionProperty()
     * returns. The non-null types, such as List<Int>, Boolean and Int, depend on that delegate
     * always supplying a value.
     */
    public var aTrnCmpSX: HCITrainComposition? by talnolorExtensionProperty()

    public var cfgGrpIdL: List<Int> by talnolorExtensionProperty()

    public var dTrnCmpSX: HCITrainComposition? by talnolorExtensionProperty()

    public var approxDelay: Boolean by talnolorExtensionProperty()

    public var chRatingRT: Int by talnolorExtensionProperty()

    public var chRatingSoll: Int by talnolorExtensionProperty()

    public var dirLocX: Int? by talnolorExtensionProperty()

    public var hasImpRem: Boolean by talnolorExtensionProperty()
}
