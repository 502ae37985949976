/*
 * Holds one connection record in private mutable constructor properties: departure and arrival
 * stops, sections, messages, tariff and eco data, status enums, checksums and counters. parConL
 * can hold further HCIConnection objects. Every parameter has a default, so an instance can be
 * built with no arguments and filled in selectively. Thirteen fields whose names start with an
 * underscore are mirrored by private read-only delegated properties, each built from a bound
 * reference to its field plus a list of version tags. The shown code defines no methods, so all
 * state lives in those fields.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import app.core.PropertyDelegateFactory
import app.core.ProvidedBy

/**
 * Declared open, so subclasses may extend it. Nullable object fields default to null and list
 * fields to emptyList(), so an absent list reads as empty rather than null. The enum fields start
 * at U, OK or INITIAL. useableTime starts at -1, while dist and _combinedCount start at 0.
 */
@ProvidedBy
@StabilityInferred(parameters = 0)
open class HCIConnection(
    private var _aTrnCmpSX: HCITrainComposition? = null,
    private var arr: HCIJourneyStop? = null,
    private var conStatus: HCIConnectionStatus? = null,
    private var _dTrnCmpSX: HCITrainComposition? = null,
    private var _dbReiseplanStorageData: HCIDBReiseplanStorageData? = null,
    private var dep: HCIJourneyStop? = null,
    private var durFmt: HCITimeFormat? = null,
    private var eco: HCIEco? = null,
    private var ecoCmpL: List<HCIEco> = emptyList(),
    private var freq: HCIJourneyFreq? = null,
    private var freqRT: HCIJourneyFreq? = null,
    private var msgL: List<HCIMessage> = emptyList(),
    private var ovwTrfRefL: List<HCITariffRef> = emptyList(),
    private var parConL: List<HCIConnection> = emptyList(),
    private var recon: HCIReconstruction? = null,
    private var reliability: HCIConnectionReliability? = null,
    private var sDays: HCIServiceDays? = null,
    private var secL: List<HCIConSection> = emptyList(),
    private var _sotCtxt: HCISOTContext? = null,
    private var tcocXL: List<Int> = emptyList(),
    private var trfRes: HCITariffResult? = null,
    private var userL: List<HCIUser> = emptyList(),
    private var viaL: List<HCIJourneyStop> = emptyList(),
    private var badSecRefX: Int? = null,
    private var calBurned: Int? = null,
    private var _chargeStops: Int? = null,
    private var chg: Int? = null,
    private var cid: String? = null,
    private var cksum: String? = null,
    private var cksumDti: String? = null,
    private var cksumSave: String? = null,
    private var _combinedCount: Int = 0,
    private var _combinedMinDuration: String? = null,
    private var conSubscr: HCIConSubscriptionState = HCIConSubscriptionState.U,
    private var date: String? = null,
    private var dist: Int = 0,
    private var dur: String? = null,
    private var durR: String? = null,
    private var durS: String? = null,
    private var ecoEntryUrl: String? = null,
    private var err: HCIConnectionErrorType = HCIConnectionErrorType.OK,
    private var hasAlt: Boolean = false,
    private var _hasImpRem: Boolean = false,
    private var hasIndividualChangeTimes: Boolean = false,
    private var intvlSubscr: HCIIntvlSubscriptionState = HCIIntvlSubscriptionState.U,
    private var isAlt: Boolean = false,
    private var isNotRdbl: Boolean = false,
    private var isPref: Boolean = false,
    private var _isSotCon: Boolean = false,
    private var originType: HCIConnectionOriginType = HCIConnectionOriginType.INITIAL,
    private var periodTwinCid: String? = null,
    private var recState: HCIReconstructionState = HCIReconstructionState.U,
    private var _resRecommendation: HCIReservationRecommendation = HCIReservationRecommendation.U,
    private var _resState: HCIReservationState = HCIReservationState.U,
    private var retrySearch: String? = null,
    private var _showARSLink: Boolean = false,
    private var _sotRating: Int = 0,
    private var useableTime: Int = -1
) {
    // Properties backed by the fields above, tied to the listed interface versions
    private val aTrnCmpSX by PropertyDelegateFactory.versioned(
        this::_aTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
    // Uses the same thirteen tags, in the same order, as aTrnCmpSX. The two composition fields
    // therefore share one version set, and editing one list without the other makes them differ.
    private val dTrnCmpSX by PropertyDelegateFactory.versioned(
        this::_dTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
    // Lists eighteen tags, from DB.R17.10.a through DB.R22.08.a. This includes the .b variants of
    // R18.04, R18.06, R20.08, R20.10 and R20.12.
    private val dbReiseplanStorageData by PropertyDelegateFactory.versioned(
        this::_dbReiseplanStorageData, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a"
    )
    // Lists thirty-six tags. Its DB.R run starts at DB.R15.06.a rather than at DB.R15.04.a as for
    // isSotCon. It is the only list here that adds DB.VD.2 through DB.VD.11.
    private val sotCtxt by PropertyDelegateFactory.versioned(
        this::_sotCtxt, "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9",
        "DB.VD.10", "DB.VD.11"
    )
    // Lists only two tags, VAO.19 and VAO.20. The field is a nullable Int defaulting to null, and
    // versioned is given no default value, unlike the versionedWithDefault calls below.
    private val chargeStops by PropertyDelegateFactory.versioned(this::_chargeStops, "VAO.19", "VAO.20")
    // The 0 passed here equals the constructor default of _combinedCount. Every
    // versionedWithDefault call in this class pairs its default with the matching field default in
    // the same way.
    private val combinedCount by PropertyDelegateFactory.versionedWithDefault(0, this::_combinedCount, "SBB.ZPS.1")
    // Shares its single tag, SBB.ZPS.1, with combinedCount. It uses versioned because
    // _combinedMinDuration is a nullable String defaulting to null.
    private val combinedMinDuration by PropertyDelegateFactory.versioned(this::_combinedMinDuration, "SBB.ZPS.1")
    // Has the single tag SAM.3.0. Its default false equals the constructor default of _hasImpRem.
    private val hasImpRem by PropertyDelegateFactory.versionedWithDefault(false, this::_hasImpRem, "SAM.3.0")
    // Lists twenty-seven tags, from DB.R15.04.a through DB.R22.08.a. showARSLink and sotRating
    // below repeat this exact list, so a change here should be mirrored there to keep the three
    // aligned.
    private val isSotCon by PropertyDelegateFactory.versionedWithDefault(
        false, this::_isSotCon, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
        "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
        "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
    // Lists fifteen tags starting at DB.R18.06.a. Its default U equals the constructor default of
    // _resRecommendation.
    private val resRecommendation by PropertyDelegateFactory.versionedWithDefault(
        HCIReservationRecommendation.U, this::_resRecommendation, "DB.R18.06.a",
        "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
        "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
    // Lists twenty-three tags starting at DB.R16.06.a, eight more than resRecommendation, all
    // earlier releases. Its default U equals the constructor default of _resState.
    private val resState by PropertyDelegateFactory.versionedWithDefault(
        HCIReservationState.U, this::_resState, "DB.R16.06.a", "DB.R16.08.a",
        "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a",
        "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
        "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
    // Repeats the twenty-seven-tag list of isSotCon. Its default false equals the constructor
    // default of _showARSLink.
    private val showARSLink by PropertyDelegateFactory.versionedWithDefault(
        false, this::_showARSLink, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
        "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
        "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
    // Repeats the same twenty-seven-tag list as isSotCon and showARSLink, with a default of 0
    // matching _sotRating. Unlike sotCtxt, it lists no DB.VD tags.
    private val sotRating by PropertyDelegateFactory.versionedWithDefault(
        0, this::_sotRating, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a",
        "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
        "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
        "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
}
