/*
 * Holds one journey record with its stops, messages, products and realtime flags, set through a
 * single all-fields constructor. Sixteen constructor fields are private raw values that are
 * reached only through same-named public properties delegated to PropertyDelegateFactory. Each
 * delegate gets a reference to its raw field plus a list of version strings. withDefault also
 * takes a fallback that matches the property type (emptyList, false or 0), while optional takes
 * none and leaves the property nullable. All other fields are plain properties with no version
 * list.
 */
package de.talnolor.hci.model

import app.core.PropertyDelegateFactory
import app.core.SerializableModel

@SerializableModel
public class HCIHimMatchJourney @JvmOverloads constructor(
    public var matchId: String,
    private var _aTrnCmpSX: HCITrainComposition?,
    public var ani: HCIJourneyPath?,
    private var _cfgGrpIdL: List<Int>,
    public var childJnyL: List<HCIJourney>,
    public var combProdL: List<HCICombinedProduct>,
    private var _dTrnCmpSX: HCITrainComposition?,
    public var destSt: HCIJourneyStop?,
    public var dirL: List<HCIJourneyDirection>,
    public var extUrlL: List<Int>,
    public var fSt: HCIJourneyStop?,
    public var freq: HCIJourneyFreq?,
    public var freqRT: HCIJourneyFreq?,
    public var himL: List<HCIJourneyHimMsg>,
    public var himMsgL: List<HCIHimMatchHimMessage>,
    public var imgUrlL: List<Int>,
    public var lPassSt: HCIJourneyStop?,
    public var lPassStRT: HCIJourneyStop?,
    public var lSt: HCIJourneyStop?,
    public var matchSectL: List<HCIHimMatchSection>,
    public var msgL: List<HCIMessage>,
    public var nPassSt: HCIJourneyStop?,
    public var origSt: HCIJourneyStop?,
    public var parJnySegL: List<HCIParallelJourneySegment>,
    public var polyG: HCIPolylineGroup?,
    public var pos: HCICoord?,
    public var prodL: List<HCIJourneyProduct>,
    public var refJnyL: List<HCIReferencedJourney>,
    public var remL: List<HCIJourneyRemark>,
    public var sDaysL: List<HCIServiceDays>,
    private var _segL: List<HCIGisRouteSegment>,
    public var stbStop: HCIJourneyStop?,
    public var stopL: List<HCIJourneyStop>,
    public var tcocXL: List<Int>,
    public var transit: HCIJourneyTransitStatus?,
    public var userL: List<HCIUser>,
    public var addNames: String?,
    private var _approxDelay: Boolean,
    private var _chRatingRT: Int,
    private var _chRatingSoll: Int,
    public var chgDurR: Int,
    public var ctxRecon: String?,
    public var date: String?,
    public var dirFlg: String?,
    public var dirGeo: Int,
    private var _dirLocX: Int?,
    public var dirTxt: String?,
    public var dist: Int?,
    public var durS: String?,
    private var _hasImpRem: Boolean,
    public var hasUncertainDelay: Boolean,
    public var isBase: Boolean,
    public var isChangeAssured: Boolean?,
    public var isCncl: Boolean,
    private var _isDep: Boolean,
    private var _isDepGeo: Boolean,
    private var _isFallbackOnRepPos: Boolean,
    public var isPartActv: Boolean,
    public var isPartCncl: Boolean,
    private var _isPosRep: Boolean,
    public var isRchbl: Boolean,
    public var isRedir: Boolean,
    private var _isRepLate: Boolean,
    private var _isRepPosNotOnStopL: Boolean,
    public var isWait: Boolean,
    public var jid: String?,
    public var lPosReport: String?,
    private var _minChgDur: Int,
    public var mmr: Int,
    public var proc: Int,
    public var procRT: Int,
    public var prodX: Int?,
    public var prvX: Int?,
    public var resLDrawStyleX: Int?,
    public var status: HCIJourneyStatus?,
    public var stopCntR: Int?,
    public var stopCntS: Int?,
    public var subscr: HCIJourneySubscriptionState,
    public var sumLDrawStyleX: Int?,
    public var trainStartDate: String?,
    public var trfDays: String?,
    public var trfDaysFld: String? = null,
) {
    // Accessors for the raw fields above that only apply to the listed HCI versions.
    public var aTrnCmpSX: HCITrainComposition? by PropertyDelegateFactory.optional(this::_aTrnCmpSX, "DB.R19.04.a",
        "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // This uses the same DBNETZZUGRADAR.1 and DBNETZZUGRADAR.2 pair as isDep and the five flags
    // after it, so seven properties share this list. Its fallback is an empty list rather than
    // null, matching the non-null List type.
    public var cfgGrpIdL: List<Int> by PropertyDelegateFactory.withDefault(emptyList(), this::_cfgGrpIdL,
        "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    // The version list is identical to the aTrnCmpSX one above, thirteen DB releases from
    // DB.R19.04.a to DB.R22.08.a. Adding a release to only one of them would make the two
    // composition properties diverge.
    public var dTrnCmpSX: HCITrainComposition? by PropertyDelegateFactory.optional(this::_dTrnCmpSX, "DB.R19.04.a",
        "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // This is the only property gated on SMARTVMS.4, with a single version string.
    public var segL: List<HCIGisRouteSegment> by PropertyDelegateFactory.withDefault(emptyList(), this::_segL,
        "SMARTVMS.4")

    // The list holds 27 DB releases, DB.R15.04.a through DB.R22.08.a. Its last thirteen entries
    // are the same list used by the two train-composition properties.
    public var approxDelay: Boolean by PropertyDelegateFactory.withDefault(false, this::_approxDelay, "DB.R15.04.a",
        "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
        "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
        "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // The fallback 0 is also a legal rating, so a value of 0 read here can be either a real rating
    // or the fallback.
    public var chRatingRT: Int by PropertyDelegateFactory.withDefault(0, this::_chRatingRT, "DB.R15.04.a",
        "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
        "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
        "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // The version list matches chRatingRT entry for entry, so the realtime and Soll ratings are
    // gated as a pair.
    public var chRatingSoll: Int by PropertyDelegateFactory.withDefault(0, this::_chRatingSoll, "DB.R15.04.a",
        "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
        "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a",
        "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a",
        "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // This is optional over 21 strings, SBB.11 through SBB.31, so the property stays Int? and no
    // fallback is supplied.
    public var dirLocX: Int? by PropertyDelegateFactory.optional(this::_dirLocX, "SBB.11", "SBB.12", "SBB.13",
        "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24",
        "SBB.25", "SBB.26", "SBB.27", "SBB.28", "SBB.29", "SBB.30", "SBB.31")

    // This is the only property gated on SAM.3.0, and false is its fallback.
    public var hasImpRem: Boolean by PropertyDelegateFactory.withDefault(false, this::_hasImpRem, "SAM.3.0")

    // This is the first of six Boolean flags on the DBNETZZUGRADAR pair, each with false as its
    // fallback.
    public var isDep: Boolean by PropertyDelegateFactory.withDefault(false, this::_isDep, "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2")

    // The same pair and fallback as isDep.
    public var isDepGeo: Boolean by PropertyDelegateFactory.withDefault(false, this::_isDepGeo, "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2")

    // The same pair and fallback as isDep.
    public var isFallbackOnRepPos: Boolean by PropertyDelegateFactory.withDefault(false, this::_isFallbackOnRepPos,
        "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    // The same pair and fallback as isDep.
    public var isPosRep: Boolean by PropertyDelegateFactory.withDefault(false, this::_isPosRep, "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2")

    // The same pair and fallback as isDep.
    public var isRepLate: Boolean by PropertyDelegateFactory.withDefault(false, this::_isRepLate, "DBNETZZUGRADAR.1",
        "DBNETZZUGRADAR.2")

    // The same pair and fallback as isDep.
    public var isRepPosNotOnStopL: Boolean by PropertyDelegateFactory.withDefault(false, this::_isRepPosNotOnStopL,
        "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")

    // This is gated only on SMARTRBL.ZAM.1.18. It is separate from the public chgDurR, which has
    // no delegate and no version list.
    public var minChgDur: Int by PropertyDelegateFactory.withDefault(0, this::_minChgDur, "SMARTRBL.ZAM.1.18")
}
