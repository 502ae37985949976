/*
 * Holds one connection result as mutable properties: departure and arrival stops, sections,
 * messages, tariffs, status enums and counters, with parConL nesting further HCIConnection
 * objects. Every constructor parameter has a default, so callers set only what they have. Lists
 * default to empty rather than null, and enums default to fixed constants such as OK, NO or
 * REALTIME. Most parameters are plain var properties. Thirteen are bare constructor parameters
 * that are passed to hciExtendable and surface again as delegated properties of the same name.
 */
package de.talnolor.hci.model

@Suppress("LongParameterList")
class HCIConnection @JvmOverloads constructor(
    aTrnCmpSX: HCITrainComposition? = null,
    var arr: HCIJourneyStop? = null,
    var conStatus: HCIConnectionStatus? = null,
    dTrnCmpSX: HCITrainComposition? = null,
    dbReiseplanStorageData: HCIDBReiseplanStorageData? = null,
    var dep: HCIJourneyStop? = null,
    var durFmt: HCITimeFormat? = null,
    var eco: HCIEco? = null,
    var ecoCmpL: List<HCIEco> = emptyList(),
    var freq: HCIJourneyFreq? = null,
    var freqRT: HCIJourneyFreq? = null,
    var msgL: List<HCIMessage> = emptyList(),
    var ovwTrfRefL: List<HCITariffRef> = emptyList(),
    var parConL: List<HCIConnection> = emptyList(),
    var recon: HCIReconstruction? = null,
    var reliability: HCIConnectionReliability? = null,
    var sDays: HCIServiceDays? = null,
    var secL: List<HCIConSection> = emptyList(),
    sotCtxt: HCISOTContext? = null,
    var tcocXL: List<Int> = emptyList(),
    var trfRes: HCITariffResult? = null,
    var userL: List<HCIUser> = emptyList(),
    var viaL: List<HCIJourneyStop> = emptyList(),
    var badSecRefX: Int? = null,
    var calBurned: Int? = null,
    chargeStops: Int? = null,
    var chg: Int? = null,
    var cid: String? = null,
    var cksum: String? = null,
    var cksumDti: String? = null,
    var cksumSave: String? = null,
    combinedCount: Int = 0,
    combinedMinDuration: String? = null,
    var conSubscr: HCIConSubscriptionState = HCIConSubscriptionState.NO,
    var date: String? = null,
    var dist: Int = 0,
    var dur: String? = null,
    var durR: String? = null,
    var durS: String? = null,
    var ecoEntryUrl: String? = null,
    var err: HCIConnectionErrorType = HCIConnectionErrorType.OK,
    var hasAlt: Boolean = false,
    hasImpRem: Boolean = false,
    var hasIndividualChangeTimes: Boolean = false,
    var intvlSubscr: HCIIntvlSubscriptionState = HCIIntvlSubscriptionState.NO,
    var isAlt: Boolean = false,
    var isNotRdbl: Boolean = false,
    var isPref: Boolean = false,
    isSotCon: Boolean = false,
    var originType: HCIConnectionOriginType = HCIConnectionOriginType.REALTIME,
    var periodTwinCid: String? = null,
    var recState: HCIReconstructionState = HCIReconstructionState.NONE,
    resRecommendation: HCIReservationRecommendation = HCIReservationRecommendation.NONE,
    resState: HCIReservationState = HCIReservationState.UNAVAILABLE,
    var retrySearch: String? = null,
    showARSLink: Boolean = false,
    sotRating: Int = 0,
    var useableTime: Int = 0
) {

    // Extension values are kept in delegates instead of backing fields
    var aTrnCmpSX: HCITrainComposition? by hciExtendable(aTrnCmpSX)
    // Each read and write of these properties goes through the object returned by hciExtendable,
    // which receives the same-named constructor argument. The property keeps the parameter's
    // declared type.
    var dTrnCmpSX: HCITrainComposition? by hciExtendable(dTrnCmpSX)
    var dbReiseplanStorageData: HCIDBReiseplanStorageData? by hciExtendable(dbReiseplanStorageData)
    var sotCtxt: HCISOTContext? by hciExtendable(sotCtxt)
    var chargeStops: Int? by hciExtendable(chargeStops)
    // Non-null Int, so the delegate must yield an Int, and it starts from the default 0 when the
    // caller omits it.
    var combinedCount: Int by hciExtendable(combinedCount)
    var combinedMinDuration: String? by hciExtendable(combinedMinDuration)
    var hasImpRem: Boolean by hciExtendable(hasImpRem)
    var isSotCon: Boolean by hciExtendable(isSotCon)
    var resRecommendation: HCIReservationRecommendation by hciExtendable(resRecommendation)
    // Defaults to UNAVAILABLE, while resRecommendation above defaults to NONE.
    var resState: HCIReservationState by hciExtendable(resState)
    var showARSLink: Boolean by hciExtendable(showARSLink)
    // Like combinedCount, sotRating is a non-null Int with default 0.
    var sotRating: Int by hciExtendable(sotRating)
}
