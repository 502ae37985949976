/*
 * Holds one matched journey as a serializable record whose fields are filled by the constructor,
 * mostly with empty-list, null or false defaults, so only matchId must be supplied. Public fields
 * are plain mutable properties. Fields with a leading underscore are private and reach callers
 * only through read-only delegated properties. Each delegate gets a lambda reading its private
 * field and a list of string keys, and the withDefault variant also gets a fallback value. Because
 * the delegated properties have no backing field, kotlinx.serialization encodes and decodes only
 * the constructor properties, including the private ones, and never the delegates themselves.
 */
package de.talnolor.hci.model

import app.core.HciExtensionProperty
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter except matchId has a default. Lists start empty and most references
 * start null, but isRchbl starts true and subscr starts at HCIJourneySubscriptionState.U. Private
 * fields can only be set through the constructor or decoding, since nothing outside the class can
 * write them.
 */
@Serializable
public class HCIHimMatchJourney(
    public var matchId: String,
    private var `_aTrnCmpSX`: HCITrainComposition? = null,
    public var ani: HCIJourneyPath? = null,
    private var `_cfgGrpIdL`: List<Int> = emptyList(),
    /**
     * Child journey list
     */
    public var childJnyL: List<HCIJourney> = emptyList(),
    /**
     * Combined products
     */
    public var combProdL: List<HCICombinedProduct> = emptyList(),
    private var `_dTrnCmpSX`: HCITrainComposition? = null,
    public var destSt: HCIJourneyStop? = null,
    /**
     * Direction list
     */
    public var dirL: List<HCIJourneyDirection> = emptyList(),
    public var extUrlL: List<Int> = emptyList(),
    public var fSt: HCIJourneyStop? = null,
    public var freq: HCIJourneyFreq? = null,
    public var freqRT: HCIJourneyFreq? = null,
    public var himL: List<HCIJourneyHimMsg> = emptyList(),
    public var himMsgL: List<HCIHimMatchHimMessage> = emptyList(),
    public var imgUrlL: List<Int> = emptyList(),
    public var lPassSt: HCIJourneyStop? = null,
    public var lPassStRT: HCIJourneyStop? = null,
    public var lSt: HCIJourneyStop? = null,
    public var matchSectL: List<HCIHimMatchSection> = emptyList(),
    /**
     * Messages associated with the journey
     */
    public var msgL: List<HCIMessage> = emptyList(),
    public var nPassSt: HCIJourneyStop? = null,
    public var origSt: HCIJourneyStop? = null,
    public var parJnySegL: List<HCIParallelJourneySegment> = emptyList(),
    /**
     * Polyline group
     */
    public var polyG: HCIPolylineGroup? = null,
    public var pos: HCICoord? = null,
    /**
     * Product list
     */
    public var prodL: List<HCIJourneyProduct> = emptyList(),
    public var refJnyL: List<HCIReferencedJourney> = emptyList(),
    /**
     * Remark list
     */
    public var remL: List<HCIJourneyRemark> = emptyList(),
    public var sDaysL: List<HCIServiceDays> = emptyList(),
    private var `_segL`: List<HCIGisRouteSegment> = emptyList(),
    public var stbStop: HCIJourneyStop? = null,
    /**
     * Stop list
     */
    public var stopL: List<HCIJourneyStop> = emptyList(),
    public var tcocXL: List<Int> = emptyList(),
    /**
     * Transit status
     */
    public var transit: HCIJourneyTransitStatus? = null,
    /**
     * Referenced users.
     */
    public var userL: List<HCIUser> = emptyList(),
    public var addNames: String? = null,
    private var `_approxDelay`: Boolean = false,
    private var `_chRatingRT`: Int = 0,
    private var `_chRatingSoll`: Int = 0,
    public var chgDurR: Int = 0,
    public var ctxRecon: String? = null,
    public var date: String? = null,
    public var dirFlg: String? = null,
    public var dirGeo: Int = 0,
    private var `_dirLocX`: Int? = null,
    public var dirTxt: String? = null,
    public var dist: Int? = null,
    public var durS: String? = null,
    private var `_hasImpRem`: Boolean = false,
    public var hasUncertainDelay: Boolean = false,
    public var isBase: Boolean = false,
    public var isChangeAssured: Boolean? = null,
    public var isCncl: Boolean = false,
    private var `_isDep`: Boolean = false,
    private var `_isDepGeo`: Boolean = false,
    private var `_isFallbackOnRepPos`: Boolean = false,
    public var isPartActv: Boolean = false,
    public var isPartCncl: Boolean = false,
    private var `_isPosRep`: Boolean = false,
    public var isRchbl: Boolean = true,
    public var isRedir: Boolean = false,
    private var `_isRepLate`: Boolean = false,
    private var `_isRepPosNotOnStopL`: Boolean = false,
    public var isWait: Boolean = false,
    public var jid: String? = null,
    public var lPosReport: String? = null,
    private var `_minChgDur`: Int = 0,
    public var mmr: Int = 0,
    public var proc: Int = 0,
    public var procRT: Int = 0,
    public var prodX: Int? = null,
    public var prvX: Int? = null,
    public var resLDrawStyleX: Int? = null,
    /**
     * Journey status
     */
    public var status: HCIJourneyStatus? = null,
    public var stopCntR: Int? = null,
    public var stopCntS: Int? = null,
    /**
     * Subscription state
     */
    public var subscr: HCIJourneySubscriptionState = HCIJourneySubscriptionState.U,
    public var sumLDrawStyleX: Int? = null,
    public var trainStartDate: String? = null,
    public var trfDays: String? = null,
    public var trfDaysFld: String? = null,
) {
    // Each property reads its underscore-prefixed field, tied to the listed keys.
    public val aTrnCmpSX: HCITrainComposition? by HciExtensionProperty.withoutDefault(
         { this.`_aTrnCmpSX` },
         "DB.R19.04.a",
         "DB.R19.06.a",
         "DB.R19.12.a",
         "DB.R20.08.a",
         "DB.R20.08.b",
         "DB.R20.10.a",
         "DB.R20.10.b",
         "DB.R20.12.a",
         "DB.R20.12.b",
         "DB.R21.06.a",
         "DB.R21.12.a",
         "DB.R22.04.a",
         "DB.R22.08.a",
    )

    // The fallback passed here is emptyList(), the same value as the constructor default for
    // _cfgGrpIdL. An unset field and the fallback therefore give callers the same empty list. This
    // property shares its two keys with the six position flags further down.
    public val cfgGrpIdL: List<Int> by HciExtensionProperty.withDefault(
         emptyList(),
         { this.`_cfgGrpIdL` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This property uses the same thirteen keys as aTrnCmpSX, so a key added to one list should be
    // checked against the other. withoutDefault takes no fallback, which leaves the nullable type
    // to express an absent composition.
    public val dTrnCmpSX: HCITrainComposition? by HciExtensionProperty.withoutDefault(
         { this.`_dTrnCmpSX` },
         "DB.R19.04.a",
         "DB.R19.06.a",
         "DB.R19.12.a",
         "DB.R20.08.a",
         "DB.R20.08.b",
         "DB.R20.10.a",
         "DB.R20.10.b",
         "DB.R20.12.a",
         "DB.R20.12.b",
         "DB.R21.06.a",
         "DB.R21.12.a",
         "DB.R22.04.a",
         "DB.R22.08.a",
    )

    // This property is tied to a single key. Its fallback matches the empty-list default of _segL.
    public val segL: List<HCIGisRouteSegment> by HciExtensionProperty.withDefault(
         emptyList(),
         { this.`_segL` },
         "SMARTVMS.4",
    )

    // Its twenty-seven keys are fourteen earlier ones followed by the thirteen used by the
    // train-composition properties. chRatingRT and chRatingSoll repeat this exact list, so the
    // three lists should be kept identical when one changes.
    public val approxDelay: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_approxDelay` },
         "DB.R15.04.a",
         "DB.R15.06.a",
         "DB.R15.12.a",
         "DB.R15.12.b",
         "DB.R16.06.a",
         "DB.R16.08.a",
         "DB.R16.10.a",
         "DB.R16.12.a",
         "DB.R17.08.a",
         "DB.R17.10.a",
         "DB.R18.04.a",
         "DB.R18.04.b",
         "DB.R18.06.a",
         "DB.R18.06.b",
         "DB.R19.04.a",
         "DB.R19.06.a",
         "DB.R19.12.a",
         "DB.R20.08.a",
         "DB.R20.08.b",
         "DB.R20.10.a",
         "DB.R20.10.b",
         "DB.R20.12.a",
         "DB.R20.12.b",
         "DB.R21.06.a",
         "DB.R21.12.a",
         "DB.R22.04.a",
         "DB.R22.08.a",
    )

    // The fallback 0 equals the constructor default for _chRatingRT, so an absent value and a zero
    // rating cannot be told apart through this property.
    public val chRatingRT: Int by HciExtensionProperty.withDefault(
         0,
         { this.`_chRatingRT` },
         "DB.R15.04.a",
         "DB.R15.06.a",
         "DB.R15.12.a",
         "DB.R15.12.b",
         "DB.R16.06.a",
         "DB.R16.08.a",
         "DB.R16.10.a",
         "DB.R16.12.a",
         "DB.R17.08.a",
         "DB.R17.10.a",
         "DB.R18.04.a",
         "DB.R18.04.b",
         "DB.R18.06.a",
         "DB.R18.06.b",
         "DB.R19.04.a",
         "DB.R19.06.a",
         "DB.R19.12.a",
         "DB.R20.08.a",
         "DB.R20.08.b",
         "DB.R20.10.a",
         "DB.R20.10.b",
         "DB.R20.12.a",
         "DB.R20.12.b",
         "DB.R21.06.a",
         "DB.R21.12.a",
         "DB.R22.04.a",
         "DB.R22.08.a",
    )

    // This property uses the same key list and zero fallback as chRatingRT, so both ratings are
    // exposed under identical conditions.
    public val chRatingSoll: Int by HciExtensionProperty.withDefault(
         0,
         { this.`_chRatingSoll` },
         "DB.R15.04.a",
         "DB.R15.06.a",
         "DB.R15.12.a",
         "DB.R15.12.b",
         "DB.R16.06.a",
         "DB.R16.08.a",
         "DB.R16.10.a",
         "DB.R16.12.a",
         "DB.R17.08.a",
         "DB.R17.10.a",
         "DB.R18.04.a",
         "DB.R18.04.b",
         "DB.R18.06.a",
         "DB.R18.06.b",
         "DB.R19.04.a",
         "DB.R19.06.a",
         "DB.R19.12.a",
         "DB.R20.08.a",
         "DB.R20.08.b",
         "DB.R20.10.a",
         "DB.R20.10.b",
         "DB.R20.12.a",
         "DB.R20.12.b",
         "DB.R21.06.a",
         "DB.R21.12.a",
         "DB.R22.04.a",
         "DB.R22.08.a",
    )

    // The key list runs consecutively from SBB.11 to SBB.31, twenty-one keys in all. With no
    // fallback, a null result covers both an unset field and the delegate's own handling of the
    // keys.
    public val dirLocX: Int? by HciExtensionProperty.withoutDefault(
         { this.`_dirLocX` },
         "SBB.11",
         "SBB.12",
         "SBB.13",
         "SBB.14",
         "SBB.15",
         "SBB.16",
         "SBB.17",
         "SBB.18",
         "SBB.19",
         "SBB.20",
         "SBB.21",
         "SBB.22",
         "SBB.23",
         "SBB.24",
         "SBB.25",
         "SBB.26",
         "SBB.27",
         "SBB.28",
         "SBB.29",
         "SBB.30",
         "SBB.31",
    )

    // This is the only property tied to this single key, and its fallback is false.
    public val hasImpRem: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_hasImpRem` },
         "SAM.3.0",
    )

    // This property and the five flags after it share the same two keys and a false fallback. They
    // are exposed together or not at all.
    public val isDep: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_isDep` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This flag follows the same key pair and false fallback as isDep.
    public val isDepGeo: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_isDepGeo` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This flag follows the same key pair and false fallback as isDep.
    public val isFallbackOnRepPos: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_isFallbackOnRepPos` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This flag follows the same key pair and false fallback as isDep.
    public val isPosRep: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_isPosRep` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This flag follows the same key pair and false fallback as isDep.
    public val isRepLate: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_isRepLate` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This flag is the last of the six sharing the isDep key pair.
    public val isRepPosNotOnStopL: Boolean by HciExtensionProperty.withDefault(
         false,
         { this.`_isRepPosNotOnStopL` },
         "DBNETZZUGRADAR.1",
         "DBNETZZUGRADAR.2",
    )

    // This value is kept apart from the public chgDurR. It is read only through this single-key
    // delegate, whose fallback 0 matches the constructor default.
    public val minChgDur: Int by HciExtensionProperty.withDefault(
         0,
         { this.`_minChgDur` },
         "SMARTRBL.ZAM.1.18",
    )
}
