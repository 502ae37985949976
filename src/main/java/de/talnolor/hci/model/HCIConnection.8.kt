/*
 * Holds one connection record in the form kotlinx.serialization reads and writes, with each
 * property bound by @SerialName to a fixed key. Most keys map onto public mutable properties.
 * Thirteen keys map onto private underscore fields, and a public property of the same name reaches
 * each field through an app.core versioned-property delegate that is given a list of version
 * labels. kotlinx.serialization only encodes properties with backing fields, so the wire data
 * passes through the private fields and never through the delegating accessors. The secondary
 * constructor assigns every argument, and the thirteen versioned values are set through the
 * delegates rather than written straight into the fields.
 */
package de.talnolor.hci.model

import app.core.nullableVersionedProperty
import app.core.versionedProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates the serializer from the properties with backing fields. A
 * property with an initializer may be missing from the input and then keeps that initializer. So
 * every list here decodes to an empty list when its key is absent, and every enum decodes to its
 * stated default.
 */
@Serializable
public class HCIConnection {
    /**
     * This is the first of the thirteen private fields that carry a versioned key. Each one is
     * still serialized even though it is private, and code outside the class reads and writes it
     * only through the matching public delegate further down.
     */
    @SerialName(
            value = "aTrnCmpSX")
    private var _aTrnCmpSX: de.talnolor.hci.model.HCITrainComposition? = null

    @SerialName(
            value = "ARR")
    public var arr: de.talnolor.hci.model.HCIJourneyStop? = null

    @SerialName(
            value = "conStatus")
    public var conStatus: de.talnolor.hci.model.HCIConnectionStatus? = null

    @SerialName(
            value = "dTrnCmpSX")
    private var _dTrnCmpSX: de.talnolor.hci.model.HCITrainComposition? = null

    @SerialName(
            value = "dbReiseplanStorageData")
    private var _dbReiseplanStorageData: de.talnolor.hci.model.HCIDBReiseplanStorageData? = null

    @SerialName(
            value = "DEP")
    public var dep: de.talnolor.hci.model.HCIJourneyStop? = null

    @SerialName(
            value = "durFmt")
    public var durFmt: de.talnolor.hci.model.HCITimeFormat? = null

    @SerialName(
            value = "eco")
    public var eco: de.talnolor.hci.model.HCIEco? = null

    /**
     * Like every list property here, this one is non-null and starts empty, so callers can iterate
     * it without a null check.
     */
    @SerialName(
            value = "ecoCmpL")
    public var ecoCmpL: List<de.talnolor.hci.model.HCIEco> =
            emptyList()

    @SerialName(
            value = "freq")
    public var freq: de.talnolor.hci.model.HCIJourneyFreq? = null

    @SerialName(
            value = "freqRT")
    public var freqRT: de.talnolor.hci.model.HCIJourneyFreq? = null

    @SerialName(
            value = "msgL")
    public var msgL: List<de.talnolor.hci.model.HCIMessage> =
            emptyList()

    @SerialName(
            value = "ovwTrfRefL")
    public var ovwTrfRefL: List<de.talnolor.hci.model.HCITariffRef> =
            emptyList()

    /**
     * Holds further HCIConnection objects, so a decoded connection can nest others of the same
     * type, and serialization recurses into each of them.
     */
    @SerialName(
            value = "parConL")
    public var parConL: List<de.talnolor.hci.model.HCIConnection> =
            emptyList()

    @SerialName(
            value = "recon")
    public var recon: de.talnolor.hci.model.HCIReconstruction? = null

    @SerialName(
            value = "reliability")
    public var reliability: de.talnolor.hci.model.HCIConnectionReliability? = null

    @SerialName(
            value = "sDays")
    public var sDays: de.talnolor.hci.model.HCIServiceDays? = null

    @SerialName(
            value = "secL")
    public var secL: List<de.talnolor.hci.model.HCIConSection> =
            emptyList()

    @SerialName(
            value = "sotCtxt")
    private var _sotCtxt: de.talnolor.hci.model.HCISOTContext? = null

    @SerialName(
            value = "tcocXL")
    /**
     * This is a list of plain Ints and not of objects.
     */
    public var tcocXL: List<kotlin.Int> =
            emptyList()

    @SerialName(
            value = "trfRes")
    public var trfRes: de.talnolor.hci.model.HCITariffResult? = null

    @SerialName(
            value = "userL")
    public var userL: List<de.talnolor.hci.model.HCIUser> =
            emptyList()

    @SerialName(
            value = "viaL")
    public var viaL: List<de.talnolor.hci.model.HCIJourneyStop> =
            emptyList()

    @SerialName(
            value = "badSecRefX")
    public var badSecRefX: kotlin.Int? = null

    @SerialName(
            value = "calBurned")
    public var calBurned: kotlin.Int? = null

    @SerialName(
            value = "chargeStops")
    private var _chargeStops: kotlin.Int? = null

    @SerialName(
            value = "chg")
    public var chg: kotlin.Int? = null

    @SerialName(
            value = "cid")
    public var cid: kotlin.String? = null

    @SerialName(
            value = "cksum")
    public var cksum: kotlin.String? = null

    @SerialName(
            value = "cksumDti")
    public var cksumDti: kotlin.String? = null

    @SerialName(
            value = "cksumSave")
    public var cksumSave: kotlin.String? = null

    /**
     * Unlike its nullable neighbours, this field is a non-null Int that starts at 0. Its delegate
     * is given the same 0 as a default, so both places must be kept equal.
     */
    @SerialName(
            value = "combinedCount")
    private var _combinedCount: kotlin.Int = 0

    @SerialName(
            value = "combinedMinDuration")
    private var _combinedMinDuration: kotlin.String? = null

    @SerialName(
            value = "conSubscr")
    /**
     * The default enum constant U is repeated in the matching constructor parameter. If it changes
     * in one place it must change in both, or constructed and decoded objects will start from
     * different values.
     */
    public var conSubscr: de.talnolor.hci.model.HCIConSubscriptionState = de.talnolor.hci.model.HCIConSubscriptionState.U

    @SerialName(
            value = "date")
    public var date: kotlin.String? = null

    @SerialName(
            value = "dist")
    public var dist: kotlin.Int = 0

    @SerialName(
            value = "dur")
    public var dur: kotlin.String? = null

    @SerialName(
            value = "durR")
    public var durR: kotlin.String? = null

    @SerialName(
            value = "durS")
    public var durS: kotlin.String? = null

    @SerialName(
            value = "ecoEntryUrl")
    public var ecoEntryUrl: kotlin.String? = null

    @SerialName(
            value = "err")
    /**
     * Starts at OK both here and in the constructor parameter, so a connection built or decoded
     * without this key carries OK.
     */
    public var err: de.talnolor.hci.model.HCIConnectionErrorType = de.talnolor.hci.model.HCIConnectionErrorType.OK

    @SerialName(
            value = "hasAlt")
    public var hasAlt: kotlin.Boolean = false

    @SerialName(
            value = "hasImpRem")
    private var _hasImpRem: kotlin.Boolean = false

    @SerialName(
            value = "hasIndividualChangeTimes")
    public var hasIndividualChangeTimes: kotlin.Boolean = false

    @SerialName(
            value = "intvlSubscr")
    public var intvlSubscr: de.talnolor.hci.model.HCIIntvlSubscriptionState = de.talnolor.hci.model.HCIIntvlSubscriptionState.U

    @SerialName(
            value = "isAlt")
    public var isAlt: kotlin.Boolean = false

    @SerialName(
            value = "isNotRdbl")
    public var isNotRdbl: kotlin.Boolean = false

    @SerialName(
            value = "isPref")
    public var isPref: kotlin.Boolean = false

    @SerialName(
            value = "isSotCon")
    private var _isSotCon: kotlin.Boolean = false

    @SerialName(
            value = "originType")
    /**
     * Defaults to INITIAL and not to a U constant like the other enums. The constructor parameter
     * repeats the same default.
     */
    public var originType: de.talnolor.hci.model.HCIConnectionOriginType = de.talnolor.hci.model.HCIConnectionOriginType.INITIAL

    @SerialName(
            value = "periodTwinCid")
    public var periodTwinCid: kotlin.String? = null

    @SerialName(
            value = "recState")
    public var recState: de.talnolor.hci.model.HCIReconstructionState = de.talnolor.hci.model.HCIReconstructionState.U

    @SerialName(
            value = "resRecommendation")
    private var _resRecommendation: de.talnolor.hci.model.HCIReservationRecommendation = de.talnolor.hci.model.HCIReservationRecommendation.U

    @SerialName(
            value = "resState")
    private var _resState: de.talnolor.hci.model.HCIReservationState = de.talnolor.hci.model.HCIReservationState.U

    @SerialName(
            value = "retrySearch")
    public var retrySearch: kotlin.String? = null

    @SerialName(
            value = "showARSLink")
    private var _showARSLink: kotlin.Boolean = false

    @SerialName(
            value = "sotRating")
    private var _sotRating: kotlin.Int = 0

    @SerialName(
            value = "useableTime")
    /**
     * Starts at -1 rather than 0, and the constructor parameter uses the same -1. Code that
     * compares this value should not assume that an unset value is zero.
     */
    public var useableTime: kotlin.Int = - 1

    // Accessors for the underscore fields, each limited to the listed interface versions
    public var aTrnCmpSX: de.talnolor.hci.model.HCITrainComposition? by nullableVersionedProperty(this::_aTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * This works the same way as aTrnCmpSX, with the same version labels, and is backed by
     * _dTrnCmpSX. The property reference passes the field itself, so reads and writes through this
     * delegate act on the serialized field.
     */
    public var dTrnCmpSX: de.talnolor.hci.model.HCITrainComposition? by nullableVersionedProperty(this::_dTrnCmpSX, "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * Its version list starts earlier than the two train-composition accessors and ends at the
     * same label. Each accessor carries its own list, so adding a version means editing every list
     * that should include it.
     */
    public var dbReiseplanStorageData: de.talnolor.hci.model.HCIDBReiseplanStorageData? by nullableVersionedProperty(this::_dbReiseplanStorageData, "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * This accessor has the longest version list in the class. It includes a second family of
     * labels after the release-style ones, so membership is decided per label and not by any order
     * between them.
     */
    public var sotCtxt: de.talnolor.hci.model.HCISOTContext? by nullableVersionedProperty(this::_sotCtxt, "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8", "DB.VD.9", "DB.VD.10", "DB.VD.11")

    /**
     * This nullable accessor is given only two version labels, and its backing field _chargeStops
     * starts null.
     */
    public var chargeStops: kotlin.Int? by nullableVersionedProperty(this::_chargeStops, "VAO.19", "VAO.20")

    /**
     * versionedProperty, unlike nullableVersionedProperty, takes a default as its first argument.
     * That default (0) matches the initializer of _combinedCount. This is why the property type
     * can be a non-null Int.
     */
    public var combinedCount: kotlin.Int by versionedProperty(0, this::_combinedCount, "SBB.ZPS.1")

    /**
     * This accessor shares its single version label with combinedCount, so the two values belong
     * to the same interface version.
     */
    public var combinedMinDuration: kotlin.String? by nullableVersionedProperty(this::_combinedMinDuration, "SBB.ZPS.1")

    /**
     * The default false matches the initializer of _hasImpRem. The only version label given is the
     * one listed here.
     */
    public var hasImpRem: kotlin.Boolean by versionedProperty(false, this::_hasImpRem, "SAM.3.0")

    /**
     * The default false matches _isSotCon, and its version list starts one label earlier than
     * sotCtxt's. As a result, the flag and its context object do not cover exactly the same
     * versions.
     */
    public var isSotCon: kotlin.Boolean by versionedProperty(false, this::_isSotCon, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * The enum default U passed here matches the initializer of _resRecommendation. That default
     * and the field must agree, or the two paths would start from different values.
     */
    public var resRecommendation: de.talnolor.hci.model.HCIReservationRecommendation by versionedProperty(de.talnolor.hci.model.HCIReservationRecommendation.U, this::_resRecommendation, "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * The default U matches _resState. This version list starts earlier than the one for
     * resRecommendation.
     */
    public var resState: de.talnolor.hci.model.HCIReservationState by versionedProperty(de.talnolor.hci.model.HCIReservationState.U, this::_resState, "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * The default false matches _showARSLink. It uses the same version list as isSotCon and
     * sotRating.
     */
    public var showARSLink: kotlin.Boolean by versionedProperty(false, this::_showARSLink, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * The default 0 matches the initializer of _sotRating. This is the last of the seven accessors
     * that use versionedProperty with a default.
     */
    public var sotRating: kotlin.Int by versionedProperty(0, this::_sotRating, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    /**
     * This is the only constructor. Seven parameters have no default, and they are exactly the
     * seven non-null versioned accessors, so a caller must always give combinedCount, hasImpRem,
     * isSotCon, resRecommendation, resState, showARSLink and sotRating. Every other parameter
     * repeats the default of its property, so leaving it out leaves the property as initialized.
     */
    public constructor(
        arr: de.talnolor.hci.model.HCIJourneyStop? = null,
        conStatus: de.talnolor.hci.model.HCIConnectionStatus? = null,
        dep: de.talnolor.hci.model.HCIJourneyStop? = null,
        durFmt: de.talnolor.hci.model.HCITimeFormat? = null,
        eco: de.talnolor.hci.model.HCIEco? = null,
        ecoCmpL: List<de.talnolor.hci.model.HCIEco> = emptyList(),
        freq: de.talnolor.hci.model.HCIJourneyFreq? = null,
        freqRT: de.talnolor.hci.model.HCIJourneyFreq? = null,
        msgL: List<de.talnolor.hci.model.HCIMessage> = emptyList(),
        ovwTrfRefL: List<de.talnolor.hci.model.HCITariffRef> = emptyList(),
        parConL: List<de.talnolor.hci.model.HCIConnection> = emptyList(),
        recon: de.talnolor.hci.model.HCIReconstruction? = null,
        reliability: de.talnolor.hci.model.HCIConnectionReliability? = null,
        sDays: de.talnolor.hci.model.HCIServiceDays? = null,
        secL: List<de.talnolor.hci.model.HCIConSection> = emptyList(),
        tcocXL: List<kotlin.Int> = emptyList(),
        trfRes: de.talnolor.hci.model.HCITariffResult? = null,
        userL: List<de.talnolor.hci.model.HCIUser> = emptyList(),
        viaL: List<de.talnolor.hci.model.HCIJourneyStop> = emptyList(),
        badSecRefX: kotlin.Int? = null,
        calBurned: kotlin.Int? = null,
        chg: kotlin.Int? = null,
        cid: kotlin.String? = null,
        cksum: kotlin.String? = null,
        cksumDti: kotlin.String? = null,
        cksumSave: kotlin.String? = null,
        conSubscr: de.talnolor.hci.model.HCIConSubscriptionState = de.talnolor.hci.model.HCIConSubscriptionState.U,
        date: kotlin.String? = null,
        dist: kotlin.Int = 0,
        dur: kotlin.String? = null,
        durR: kotlin.String? = null,
        durS: kotlin.String? = null,
        ecoEntryUrl: kotlin.String? = null,
        err: de.talnolor.hci.model.HCIConnectionErrorType = de.talnolor.hci.model.HCIConnectionErrorType.OK,
        hasAlt: kotlin.Boolean = false,
        hasIndividualChangeTimes: kotlin.Boolean = false,
        intvlSubscr: de.talnolor.hci.model.HCIIntvlSubscriptionState = de.talnolor.hci.model.HCIIntvlSubscriptionState.U,
        isAlt: kotlin.Boolean = false,
        isNotRdbl: kotlin.Boolean = false,
        isPref: kotlin.Boolean = false,
        originType: de.talnolor.hci.model.HCIConnectionOriginType = de.talnolor.hci.model.HCIConnectionOriginType.INITIAL,
        periodTwinCid: kotlin.String? = null,
        recState: de.talnolor.hci.model.HCIReconstructionState = de.talnolor.hci.model.HCIReconstructionState.U,
        retrySearch: kotlin.String? = null,
        useableTime: kotlin.Int = - 1,
        aTrnCmpSX: de.talnolor.hci.model.HCITrainComposition? = null,
        dTrnCmpSX: de.talnolor.hci.model.HCITrainComposition? = null,
        dbReiseplanStorageData: de.talnolor.hci.model.HCIDBReiseplanStorageData? = null,
        sotCtxt: de.talnolor.hci.model.HCISOTContext? = null,
        chargeStops: kotlin.Int? = null,
        combinedCount: kotlin.Int,
        combinedMinDuration: kotlin.String? = null,
        hasImpRem: kotlin.Boolean,
        isSotCon: kotlin.Boolean,
        resRecommendation: de.talnolor.hci.model.HCIReservationRecommendation,
        resState: de.talnolor.hci.model.HCIReservationState,
        showARSLink: kotlin.Boolean,
        sotRating: kotlin.Int,
    ) {
        // The body runs after all property initializers and delegate creations. That order means
        // every assignment below lands either on an initialized field or on a delegate that
        // already exists.
        this.arr = arr

        this.conStatus = conStatus

        this.dep = dep

        this.durFmt = durFmt

        this.eco = eco

        this.ecoCmpL = ecoCmpL

        this.freq = freq

        this.freqRT = freqRT

        this.msgL = msgL

        this.ovwTrfRefL = ovwTrfRefL

        this.parConL = parConL

        this.recon = recon

        this.reliability = reliability

        this.sDays = sDays

        this.secL = secL

        this.tcocXL = tcocXL

        this.trfRes = trfRes

        this.userL = userL

        this.viaL = viaL

        this.badSecRefX = badSecRefX

        this.calBurned = calBurned

        this.chg = chg

        this.cid = cid

        this.cksum = cksum

        this.cksumDti = cksumDti

        this.cksumSave = cksumSave

        this.conSubscr = conSubscr

        this.date = date

        this.dist = dist

        this.dur = dur

        this.durR = durR

        this.durS = durS

        this.ecoEntryUrl = ecoEntryUrl

        this.err = err

        this.hasAlt = hasAlt

        this.hasIndividualChangeTimes = hasIndividualChangeTimes

        this.intvlSubscr = intvlSubscr

        this.isAlt = isAlt

        this.isNotRdbl = isNotRdbl

        this.isPref = isPref

        this.originType = originType

        this.periodTwinCid = periodTwinCid

        this.recState = recState

        this.retrySearch = retrySearch

        // This is the last direct field assignment. The values from here down are set through
        // delegate setters instead of plain fields.
        this.useableTime = useableTime

        // Assigning through the delegate hands the value to nullableVersionedProperty's setter,
        // together with its version list, rather than writing _aTrnCmpSX directly. Any version
        // handling in that setter applies here as well.
        this.aTrnCmpSX = aTrnCmpSX

        this.dTrnCmpSX = dTrnCmpSX

        this.dbReiseplanStorageData = dbReiseplanStorageData

        this.sotCtxt = sotCtxt

        this.chargeStops = chargeStops

        // This is the first required value to pass through a versionedProperty setter. It is
        // written into _combinedCount only through the delegate.
        this.combinedCount = combinedCount

        this.combinedMinDuration = combinedMinDuration

        this.hasImpRem = hasImpRem

        this.isSotCon = isSotCon

        this.resRecommendation = resRecommendation

        this.resState = resState

        this.showARSLink = showARSLink

        // sotRating is the final versioned assignment. Once it runs, all fifty-nine constructor
        // parameters have been stored.
        this.sotRating = sotRating
    }
}
