/*
 * Declares the serializable model HCIConnection, which has eight public list properties and is
 * built through a ladder of nine constructors. All nine share the same 43 leading parameters in a
 * fixed order. Each later one appends a single parameter, from allInfoAvailable (44th) to
 * originType (50th). Every constructor forwards its own arguments by position to a this(...) call,
 * so the order of the parameter list is part of how the code works. List parameters are never
 * nullable, while most single-object, Int and String parameters are nullable. A caller with
 * nothing to pass for a list must pass an empty list.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds a serializer for this class and uses each property name as the key
 * in the encoded form. Renaming a property such as secL or viaL therefore changes the keys it
 * reads and writes. Data encoded under the old name would stop matching. The Compose stability
 * annotation below uses parameters = 0 because the class declares no type parameters.
 */
@Serializable
@StabilityInferred(parameters = 0)
public class HCIConnection {

    /**
     * Holds the list of HCIEco entries, passed as the 9th constructor argument right after the
     * single nullable eco. The property type is the read-only List interface, so code that goes
     * through this property replaces the whole list by assignment rather than adding to it.
     */
    public var ecoCmpL: List<HCIEco>

    /**
     * Holds HCIMessage entries, passed as the 12th constructor argument between depFreq and
     * ovwTrfRefL. It is non-null, so a connection with no messages carries an empty list.
     */
    public var msgL: List<HCIMessage>

    /**
     * Holds HCITariffRef entries, passed as the 13th argument. It is a separate value from the
     * single nullable trfRes (21st argument), and the two are passed independently.
     */
    public var ovwTrfRefL: List<HCITariffRef>

    /**
     * The element type is HCIConnection itself, so one connection can contain others of the same
     * kind. The serializer descends into each nested entry in turn. Encoding time and depth
     * therefore grow with nesting, and an object that can reach itself through this list would
     * recurse without end.
     */
    public var parConL: List<HCIConnection>

    /**
     * Holds HCIConSection entries, passed as the 18th argument. It is the only list between sDays
     * and sotCtxt in the parameter order.
     */
    public var secL: List<HCIConSection>

    /**
     * The only list of plain Int values in the class, passed as the 20th argument. Nothing shown
     * here reads or checks the numbers it holds, so they are stored exactly as given.
     */
    public var tcocXL: List<Int>

    /**
     * Holds HCIUser entries, passed as the 22nd argument. It sits between trfRes and viaL, two
     * parameters of different types, so a misplaced argument there would not compile.
     */
    public var userL: List<HCIUser>

    /**
     * Holds HCIJourneyStop entries, the same element type as the single nullable stop (2nd) and
     * depReq (6th) arguments. It is the 23rd and last list argument. After it, the order moves to
     * the nullable Int values changeCnt, dist, duration2 and noChangePen.
     */
    public var viaL: List<HCIJourneyStop>

    // Shorter overloads: the parameters they leave out keep the full constructor's defaults.
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled
    )

    /**
     * Repeats the 43 parameters of the overload above and adds allInfoAvailable as the 44th, then
     * forwards all 44 in the same order. Because forwarding is positional, same-typed neighbours
     * are easy to swap without a compile error. Examples are composition and bctrlFreq (both
     * HCITrainComposition?), arrFreq and depFreq (both HCIJourneyFreq?), and the String? run
     * crdMask, cKey, cksR, fareSetIt.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable
    )

    /**
     * Adds intvlSubscr as the 45th parameter. Like conSubscr (34th) and err (41st), it is
     * non-null. A caller of this overload must supply an HCIIntvlSubscriptionState value, because
     * neither null nor an omitted argument is accepted. No parameter carries a default value here,
     * so a positional call selects among these overloads by its argument count alone.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean,
        intvlSubscr: HCIIntvlSubscriptionState
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable, intvlSubscr
    )

    /**
     * Adds isHalfPriceProductProvidedByOperator as the 46th parameter and forwards 46 arguments.
     * Parameters 42 to 44 and this one are all Booleans, with only intvlSubscr (45th) between
     * them. Passing a Boolean one slot off among 42 to 44 still compiles and silently gives the
     * value to the wrong flag.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean,
        intvlSubscr: HCIIntvlSubscriptionState,
        isHalfPriceProductProvidedByOperator: Boolean
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable, intvlSubscr,
            isHalfPriceProductProvidedByOperator
    )

    /**
     * Adds notRequestableViaProxyServerDueToCompliance as the 47th parameter. It directly follows
     * the Boolean at position 46, so these two can be exchanged at a call site without any type
     * error. Named arguments at the call site keep each value tied to the right parameter.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean,
        intvlSubscr: HCIIntvlSubscriptionState,
        isHalfPriceProductProvidedByOperator: Boolean,
        notRequestableViaProxyServerDueToCompliance: Boolean
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable, intvlSubscr,
            isHalfPriceProductProvidedByOperator, notRequestableViaProxyServerDueToCompliance
    )

    /**
     * Adds isMaxPricesGuarantee as the 48th parameter, which makes positions 46 to 48 three
     * Booleans in a row. Any change to their order here must be matched in the this(...) argument
     * list below, or values shift from one flag to the next.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean,
        intvlSubscr: HCIIntvlSubscriptionState,
        isHalfPriceProductProvidedByOperator: Boolean,
        notRequestableViaProxyServerDueToCompliance: Boolean,
        isMaxPricesGuarantee: Boolean
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable, intvlSubscr,
            isHalfPriceProductProvidedByOperator, notRequestableViaProxyServerDueToCompliance, isMaxPricesGuarantee
    )

    /**
     * Adds isAlternative as the 49th parameter, extending the trailing run of Booleans to four
     * (positions 46 to 49). For example, a caller that passes true, false, false, true fills
     * isHalfPriceProductProvidedByOperator, notRequestableViaProxyServerDueToCompliance,
     * isMaxPricesGuarantee and isAlternative in exactly that order.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean,
        intvlSubscr: HCIIntvlSubscriptionState,
        isHalfPriceProductProvidedByOperator: Boolean,
        notRequestableViaProxyServerDueToCompliance: Boolean,
        isMaxPricesGuarantee: Boolean,
        isAlternative: Boolean
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable, intvlSubscr,
            isHalfPriceProductProvidedByOperator, notRequestableViaProxyServerDueToCompliance, isMaxPricesGuarantee,
            isAlternative
    )

    /**
     * Adds originType as the 50th and final parameter, and forwards all 50 arguments in declared
     * order. It is a non-null HCIConnectionOriginType, so a caller must always supply a value. Its
     * type differs from the Boolean before it, so putting it in the wrong position fails to
     * compile rather than passing silently.
     */
    public constructor(
        composition: HCITrainComposition?,
        stop: HCIJourneyStop?,
        status: HCIConnectionStatus?,
        bctrlFreq: HCITrainComposition?,
        bdayRT: HCIDBReiseplanStorageData?,
        depReq: HCIJourneyStop?,
        duration: HCITimeFormat?,
        eco: HCIEco?,
        ecoCmpL: List<HCIEco>,
        arrFreq: HCIJourneyFreq?,
        depFreq: HCIJourneyFreq?,
        msgL: List<HCIMessage>,
        ovwTrfRefL: List<HCITariffRef>,
        parConL: List<HCIConnection>,
        recon: HCIReconstruction?,
        remSPnt: HCIConnectionReliability?,
        sDays: HCIServiceDays?,
        secL: List<HCIConSection>,
        sotCtxt: HCISOTContext?,
        tcocXL: List<Int>,
        trfRes: HCITariffResult?,
        userL: List<HCIUser>,
        viaL: List<HCIJourneyStop>,
        changeCnt: Int?,
        dist: Int?,
        duration2: Int?,
        noChangePen: Int?,
        crdMask: String?,
        cKey: String?,
        cksR: String?,
        fareSetIt: String?,
        minChangeTime: Int,
        reqLoc: String?,
        conSubscr: HCIConSubscriptionState,
        reqTerm: String?,
        fareSetIdx: Int,
        chCustCatL: String?,
        chgDurMode: String?,
        remSPntId: String?,
        conGuid: String?,
        err: HCIConnectionErrorType,
        realtimeAvailableForIntermediateStops: Boolean,
        isCancelled: Boolean,
        allInfoAvailable: Boolean,
        intvlSubscr: HCIIntvlSubscriptionState,
        isHalfPriceProductProvidedByOperator: Boolean,
        notRequestableViaProxyServerDueToCompliance: Boolean,
        isMaxPricesGuarantee: Boolean,
        isAlternative: Boolean,
        originType: HCIConnectionOriginType
    ) : this(composition, stop, status, bctrlFreq, bdayRT, depReq, duration, eco, ecoCmpL, arrFreq, depFreq,
            msgL, ovwTrfRefL, parConL, recon, remSPnt, sDays, secL, sotCtxt, tcocXL, trfRes, userL, viaL,
            changeCnt, dist, duration2, noChangePen, crdMask, cKey, cksR, fareSetIt, minChangeTime, reqLoc,
            conSubscr, reqTerm, fareSetIdx, chCustCatL, chgDurMode, remSPntId, conGuid, err,
            realtimeAvailableForIntermediateStops, isCancelled, allInfoAvailable, intvlSubscr,
            isHalfPriceProductProvidedByOperator, notRequestableViaProxyServerDueToCompliance, isMaxPricesGuarantee,
            isAlternative, originType
    )
}
