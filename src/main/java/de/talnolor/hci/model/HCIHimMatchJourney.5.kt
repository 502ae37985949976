package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers one constructor per count of trailing defaulted arguments, so
 * only matchId is required. List parameters default to empty and are non-null types, so an absent
 * list reads as size zero.
 */
@Serializable
@StabilityInferred(parameters = 0)
class HCIHimMatchJourney @JvmOverloads constructor(
    matchId: String,
    composition: HCITrainComposition? = null,
    path: HCIJourneyPath? = null,
    _cfgGrpIdL: List<Int> = emptyList(),
    childJnyL: List<HCIJourney> = emptyList(),
    combProdL: List<HCICombinedProduct> = emptyList(),
    composition1: HCITrainComposition? = null,
    stop: HCIJourneyStop? = null,
    dirL: List<HCIJourneyDirection> = emptyList(),
    extUrlL: List<Int> = emptyList(),
    stop1: HCIJourneyStop? = null,
    freq: HCIJourneyFreq? = null,
    freq1: HCIJourneyFreq? = null,
    himL: List<HCIJourneyHimMsg> = emptyList(),
    himMsgL: List<HCIHimMatchHimMessage> = emptyList(),
    imgUrlL: List<Int> = emptyList(),
    stop2: HCIJourneyStop? = null,
    stop3: HCIJourneyStop? = null,
    stop4: HCIJourneyStop? = null,
    matchSectL: List<HCIHimMatchSection> = emptyList(),
    msgL: List<HCIMessage> = emptyList(),
    stop5: HCIJourneyStop? = null,
    stop6: HCIJourneyStop? = null,
    parJnySegL: List<HCIParallelJourneySegment> = emptyList(),
    group: HCIPolylineGroup? = null,
    coord: HCICoord? = null
) {
    /**
     * This is the only list visible outside the class; the others are private and reachable only
     * from inside it.
     */
    var _cfgGrpIdL: List<Int> = _cfgGrpIdL

    private var childJnyL: List<HCIJourney> = childJnyL

    private var combProdL: List<HCICombinedProduct> = combProdL

    private var dirL: List<HCIJourneyDirection> = dirL

    private var extUrlL: List<Int> = extUrlL

    private var himL: List<HCIJourneyHimMsg> = himL

    private var himMsgL: List<HCIHimMatchHimMessage> = himMsgL

    private var imgUrlL: List<Int> = imgUrlL

    private var matchSectL: List<HCIHimMatchSection> = matchSectL

    private var msgL: List<HCIMessage> = msgL

    private var parJnySegL: List<HCIParallelJourneySegment> = parJnySegL
}
