/*
 * Models one connection as a kotlinx.serialization class whose primary-constructor properties are
 * the serialized fields. Each field takes its default when its key is absent from the input.
 * Thirteen fields are internal and prefixed with an underscore, and their @SerialName keeps the
 * wire key equal to the public name. Each of them is paired with a public property in the class
 * body that is delegated to a PropertyDelegate built from a reference to that field. Delegated
 * properties have no backing field, so the serializer skips them and each value is encoded once,
 * under the underscored field.
 */
package de.talnolor.hci.model

import app.core.VersionedProperty as PropertyDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class is open, so subclasses can extend it, and parConL holds further HCIConnection values,
 * so one decoded connection can nest others. List fields default to empty lists rather than null,
 * enum fields to a fixed constant such as U, OK or INITIAL, and useableTime to -1.
 */
@Serializable
public open class HCIConnection(
    // Serialized values behind the delegated properties declared in the class body.
    @SerialName("aTrnCmpSX")
    internal var _aTrnCmpSX: HCITrainComposition? = null,
    public var arr: HCIJourneyStop? = null,
    public var conStatus: HCIConnectionStatus? = null,
    @SerialName("dTrnCmpSX")
    internal var _dTrnCmpSX: HCITrainComposition? = null,
    @SerialName("dbReiseplanStorageData")
    internal var _dbReiseplanStorageData: HCIDBReiseplanStorageData? = null,
    public var dep: HCIJourneyStop? = null,
    public var durFmt: HCITimeFormat? = null,
    public var eco: HCIEco? = null,
    public var ecoCmpL: List<HCIEco> = emptyList(),
    public var freq: HCIJourneyFreq? = null,
    public var freqRT: HCIJourneyFreq? = null,
    public var msgL: List<HCIMessage> = emptyList(),
    public var ovwTrfRefL: List<HCITariffRef> = emptyList(),
    public var parConL: List<HCIConnection> = emptyList(),
    public var recon: HCIReconstruction? = null,
    public var reliability: HCIConnectionReliability? = null,
    public var sDays: HCIServiceDays? = null,
    public var secL: List<HCIConSection> = emptyList(),
    @SerialName("sotCtxt")
    internal var _sotCtxt: HCISOTContext? = null,
    public var tcocXL: List<Int> = emptyList(),
    public var trfRes: HCITariffResult? = null,
    public var userL: List<HCIUser> = emptyList(),
    public var viaL: List<HCIJourneyStop> = emptyList(),
    public var badSecRefX: Int? = null,
    public var calBurned: Int? = null,
    @SerialName("chargeStops")
    internal var _chargeStops: Int? = null,
    public var chg: Int? = null,
    public var cid: String? = null,
    public var cksum: String? = null,
    public var cksumDti: String? = null,
    public var cksumSave: String? = null,
    @SerialName("combinedCount")
    internal var _combinedCount: Int = 0,
    @SerialName("combinedMinDuration")
    internal var _combinedMinDuration: String? = null,
    public var conSubscr: HCIConSubscriptionState = HCIConSubscriptionState.U,
    public var date: String? = null,
    public var dist: Int = 0,
    public var dur: String? = null,
    public var durR: String? = null,
    public var durS: String? = null,
    public var ecoEntryUrl: String? = null,
    public var err: HCIConnectionErrorType = HCIConnectionErrorType.OK,
    public var hasAlt: Boolean = false,
    @SerialName("hasImpRem")
    internal var _hasImpRem: Boolean = false,
    public var hasIndividualChangeTimes: Boolean = false,
    public var intvlSubscr: HCIIntvlSubscriptionState = HCIIntvlSubscriptionState.U,
    public var isAlt: Boolean = false,
    public var isNotRdbl: Boolean = false,
    public var isPref: Boolean = false,
    @SerialName("isSotCon")
    internal var _isSotCon: Boolean = false,
    public var originType: HCIConnectionOriginType = HCIConnectionOriginType.INITIAL,
    public var periodTwinCid: String? = null,
    public var recState: HCIReconstructionState = HCIReconstructionState.U,
    @SerialName("resRecommendation")
    internal var _resRecommendation: HCIReservationRecommendation = HCIReservationRecommendation.U,
    @SerialName("resState")
    internal var _resState: HCIReservationState = HCIReservationState.U,
    public var retrySearch: String? = null,
    @SerialName("showARSLink")
    internal var _showARSLink: Boolean = false,
    @SerialName("sotRating")
    internal var _sotRating: Int = 0,
    public var useableTime: Int = -1,
) {

    // Each delegate receives a bound reference such as this::_aTrnCmpSX, so it refers to this
    // instance's own field. These body properties are initialized after the constructor has
    // assigned those fields.
    public var aTrnCmpSX: HCITrainComposition? by PropertyDelegate(this::_aTrnCmpSX)
    public var dTrnCmpSX: HCITrainComposition? by PropertyDelegate(this::_dTrnCmpSX)
    public var dbReiseplanStorageData: HCIDBReiseplanStorageData? by PropertyDelegate(this::_dbReiseplanStorageData)
    public var sotCtxt: HCISOTContext? by PropertyDelegate(this::_sotCtxt)
    public var chargeStops: Int? by PropertyDelegate(this::_chargeStops)
    // The type is non-null Int, matching _combinedCount, so a connection decoded without a
    // "combinedCount" key reads 0 here, not null.
    public var combinedCount: Int by PropertyDelegate(this::_combinedCount)
    public var combinedMinDuration: String? by PropertyDelegate(this::_combinedMinDuration)
    public var hasImpRem: Boolean by PropertyDelegate(this::_hasImpRem)
    public var isSotCon: Boolean by PropertyDelegate(this::_isSotCon)
    // Like resState below, this falls back to the U constant when the key is missing, because the
    // underscored field defaults to U.
    public var resRecommendation: HCIReservationRecommendation by PropertyDelegate(this::_resRecommendation)
    public var resState: HCIReservationState by PropertyDelegate(this::_resState)
    public var showARSLink: Boolean by PropertyDelegate(this::_showARSLink)
    // The type is non-null Int with a default of 0 in _sotRating, so a missing "sotRating" key
    // reads as 0 here.
    public var sotRating: Int by PropertyDelegate(this::_sotRating)
}
