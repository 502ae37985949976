/*
 * Holds one journey record for kotlinx serialization: a required matchId plus nested stops,
 * frequencies, compositions, messages, sections and coordinates, each nullable or a list
 * defaulting to empty, so partial input can still be decoded.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 0)
class HCIHimMatchJourney @JvmOverloads constructor(
    var matchId: String,
    var composition: HCITrainComposition? = null,
    var path: HCIJourneyPath? = null,
    var _cfgGrpIdL: List<Int> = emptyList(),
    var childJnyL: List<HCIJourney> = emptyList(),
    var combProdL: List<HCICombinedProduct> = emptyList(),
    var composition1: HCITrainComposition? = null,
    var stop: HCIJourneyStop? = null,
    var dirL: List<HCIJourneyDirection> = emptyList(),
    var extUrlL: List<Int> = emptyList(),
    var stop1: HCIJourneyStop? = null,
    var freq: HCIJourneyFreq? = null,
    var freq1: HCIJourneyFreq? = null,
    var himL: List<HCIJourneyHimMsg> = emptyList(),
    var himMsgL: List<HCIHimMatchHimMessage> = emptyList(),
    var imgUrlL: List<Int> = emptyList(),
    var stop2: HCIJourneyStop? = null,
    var stop3: HCIJourneyStop? = null,
    var stop4: HCIJourneyStop? = null,
    var matchSectL: List<HCIHimMatchSection> = emptyList(),
    var msgL: List<HCIMessage> = emptyList(),
    var stop5: HCIJourneyStop? = null,
    var stop6: HCIJourneyStop? = null,
    var parJnySegL: List<HCIParallelJourneySegment> = emptyList(),
    var group: HCIPolylineGroup? = null,
    var coord: HCICoord? = null
)
