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
    var matchId: String,
    var composition: HCITrainComposition? = null,
    var path: HCIJourneyPath? = null,
    _cfgGrpIdL: List<Int> = emptyList(),
    childJnyL: List<HCIJourney> = emptyList(),
    combProdL: List<HCICombinedProduct> = emptyList(),
    var composition1: HCITrainComposition? = null,
    var stop: HCIJourneyStop? = null,
    dirL: List<HCIJourneyDirection> = emptyList(),
    extUrlL: List<Int> = emptyList(),
    var stop1: HCIJourneyStop? = null,
    var freq: HCIJourneyFreq? = null,
    var freq1: HCIJourneyFreq? = null,
    himL: List<HCIJourneyHimMsg> = emptyList(),
    himMsgL: List<HCIHimMatchHimMessage> = emptyList(),
    imgUrlL: List<Int> = emptyList(),
    var stop2: HCIJourneyStop? = null,
    var stop3: HCIJourneyStop? = null,
    var stop4: HCIJourneyStop? = null,
    matchSectL: List<HCIHimMatchSection> = emptyList(),
    msgL: List<HCIMessage> = emptyList(),
    var stop5: HCIJourneyStop? = null,
    var stop6: HCIJourneyStop? = null,
    parJnySegL: List<HCIParallelJourneySegment> = emptyList(),
    var group: HCIPolylineGroup? = null,
    var coord: HCICoord? = null
) {
    var _cfgGrpIdL: List<Int> = _cfgGrpIdL

    var childJnyL: List<HCIJourney> = childJnyL

    var combProdL: List<HCICombinedProduct> = combProdL

    var dirL: List<HCIJourneyDirection> = dirL

    var extUrlL: List<Int> = extUrlL

    var himL: List<HCIJourneyHimMsg> = himL

    var himMsgL: List<HCIHimMatchHimMessage> = himMsgL

    var imgUrlL: List<Int> = imgUrlL

    var matchSectL: List<HCIHimMatchSection> = matchSectL

    var msgL: List<HCIMessage> = msgL

    var parJnySegL: List<HCIParallelJourneySegment> = parJnySegL
}
