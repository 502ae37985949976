package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 0)
open class HCIHimMatchJourney {
    /**
     * Taken by every overload, so every instance is built with a value here. The type is non-null;
     * pass an empty list when there are no entries. Being a private var, it can only be reassigned
     * from inside this class.
     */
    private var _cfgGrpIdL: List<Int>

    /**
     * Taken by every overload as the fifth argument, right after _cfgGrpIdL. It is non-null like
     * the other lists, so an absent set of child journeys must be an empty list. Each element is a
     * full HCIJourney.
     */
    private var childJnyL: List<HCIJourney>

    /**
     * Only overloads with six or more parameters take this list, always as the sixth argument. The
     * five-parameter overload does not pass it at all. When it is given it must be non-null; pass
     * an empty list for none.
     */
    private var combProdL: List<HCICombinedProduct>

    /**
     * Only overloads with nine or more parameters take this list. It sits between stop and
     * extUrlL, so in positional calls the ninth argument lands here. It is non-null; pass an empty
     * list when there are no directions.
     */
    private var dirL: List<HCIJourneyDirection>

    /**
     * Only overloads with ten or more parameters take this list, as the tenth argument. Its
     * elements are Int, not text, despite the name. imgUrlL has the same List<Int> type, so
     * passing the two in the wrong positions compiles without error. It is non-null; pass an empty
     * list for none.
     */
    private var extUrlL: List<Int>

    /**
     * Only overloads with fourteen or more parameters take this list, as the fourteenth argument.
     * It is distinct from himMsgL: this one holds HCIJourneyHimMsg, the next holds
     * HCIHimMatchHimMessage. Because the element types differ, mixing the two up fails to compile
     * rather than going unnoticed. It is non-null; pass an empty list for none.
     */
    private var himL: List<HCIJourneyHimMsg>

    /**
     * Only overloads with fifteen or more parameters take this list, directly after himL. It is
     * non-null; pass an empty list when there are no messages.
     */
    private var himMsgL: List<HCIHimMatchHimMessage>

    /**
     * Only overloads with sixteen or more parameters take this list, as the sixteenth argument. It
     * is followed by stop2 and stop3 in the two longest overloads. Like extUrlL, it holds Int
     * elements. It is non-null; pass an empty list for none.
     */
    private var imgUrlL: List<Int>

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     * @param freq1   frequency information ( HCIJourneyFreq )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?,
        freq1: HCIJourneyFreq?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        freq1 = freq1,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     * @param freq1   frequency information ( HCIJourneyFreq )
     * @param himL   list of HIM messages ( HCIJourneyHimMsg list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?,
        freq1: HCIJourneyFreq?,
        himL: List<HCIJourneyHimMsg>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        freq1 = freq1,
        himL = himL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     * @param freq1   frequency information ( HCIJourneyFreq )
     * @param himL   list of HIM messages ( HCIJourneyHimMsg list )
     * @param himMsgL   list of HIM messages ( HCIHimMatchHimMessage list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?,
        freq1: HCIJourneyFreq?,
        himL: List<HCIJourneyHimMsg>,
        himMsgL: List<HCIHimMatchHimMessage>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        freq1 = freq1,
        himL = himL,
        himMsgL = himMsgL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     * @param freq1   frequency information ( HCIJourneyFreq )
     * @param himL   list of HIM messages ( HCIJourneyHimMsg list )
     * @param himMsgL   list of HIM messages ( HCIHimMatchHimMessage list )
     * @param imgUrlL   image URL list ( integer list )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?,
        freq1: HCIJourneyFreq?,
        himL: List<HCIJourneyHimMsg>,
        himMsgL: List<HCIHimMatchHimMessage>,
        imgUrlL: List<Int>
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        freq1 = freq1,
        himL = himL,
        himMsgL = himMsgL,
        imgUrlL = imgUrlL,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     * @param freq1   frequency information ( HCIJourneyFreq )
     * @param himL   list of HIM messages ( HCIJourneyHimMsg list )
     * @param himMsgL   list of HIM messages ( HCIHimMatchHimMessage list )
     * @param imgUrlL   image URL list ( integer list )
     * @param stop2   stop information ( HCIJourneyStop )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?,
        freq1: HCIJourneyFreq?,
        himL: List<HCIJourneyHimMsg>,
        himMsgL: List<HCIHimMatchHimMessage>,
        imgUrlL: List<Int>,
        stop2: HCIJourneyStop?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        freq1 = freq1,
        himL = himL,
        himMsgL = himMsgL,
        imgUrlL = imgUrlL,
        stop2 = stop2,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )

    /**
     * @param matchId   matching journey id
     * @param composition   train composition ( HCITrainComposition )
     * @param path   journey path ( HCIJourneyPath )
     * @param _cfgGrpIdL   list of configuration group IDs ( integer list )
     * @param childJnyL   list of child journeys ( HCIJourney list )
     * @param combProdL   list of combined products ( HCICombinedProduct list )
     * @param composition1   train composition ( HCITrainComposition )
     * @param stop   stop information ( HCIJourneyStop )
     * @param dirL   list of directions ( HCIJourneyDirection list )
     * @param extUrlL   external URL list ( integer list )
     * @param stop1   stop information ( HCIJourneyStop )
     * @param freq   frequency information ( HCIJourneyFreq )
     * @param freq1   frequency information ( HCIJourneyFreq )
     * @param himL   list of HIM messages ( HCIJourneyHimMsg list )
     * @param himMsgL   list of HIM messages ( HCIHimMatchHimMessage list )
     * @param imgUrlL   image URL list ( integer list )
     * @param stop2   stop information ( HCIJourneyStop )
     * @param stop3   stop information ( HCIJourneyStop )
     */
    constructor(
        matchId: String,
        composition: HCITrainComposition?,
        path: HCIJourneyPath?,
        _cfgGrpIdL: List<Int>,
        childJnyL: List<HCIJourney>,
        combProdL: List<HCICombinedProduct>,
        composition1: HCITrainComposition?,
        stop: HCIJourneyStop?,
        dirL: List<HCIJourneyDirection>,
        extUrlL: List<Int>,
        stop1: HCIJourneyStop?,
        freq: HCIJourneyFreq?,
        freq1: HCIJourneyFreq?,
        himL: List<HCIJourneyHimMsg>,
        himMsgL: List<HCIHimMatchHimMessage>,
        imgUrlL: List<Int>,
        stop2: HCIJourneyStop?,
        stop3: HCIJourneyStop?
    ) : this(
        matchId = matchId,
        composition = composition,
        path = path,
        _cfgGrpIdL = _cfgGrpIdL,
        childJnyL = childJnyL,
        combProdL = combProdL,
        composition1 = composition1,
        stop = stop,
        dirL = dirL,
        extUrlL = extUrlL,
        stop1 = stop1,
        freq = freq,
        freq1 = freq1,
        himL = himL,
        himMsgL = himMsgL,
        imgUrlL = imgUrlL,
        stop2 = stop2,
        stop3 = stop3,
        contentFr = null,
        day = null,
        extId = null,
        jny = null,
        msgRefL = null,
        nCancelledCrossSec = null,
        opTime1 = null,
        opTime2 = null,
        remDelay = null,
        remMaxDelay = null,
        tRef = null,
        canc = false,
        chVia = null,
        ctxRecon = false,
        exhausted = false,
        frequency = null,
        isCancelled = false,
        isChReason1 = false,
        isChReason2 = false,
        isContentStationInterchange = false,
        isFreq = false,
        isFromFr = false,
        isFromSearchRefresh = false,
        isRemBarrierFree = false,
        nTrains = 0,
        nTTrains = 0,
        nTTTrains = 0,
    )
}
