/*
 * Holds a journey record with HIM match data as private, reassignable list fields, each set from
 * the constructor argument of the same name. The object is built in a single constructor call.
 * @JvmOverloads lets Java callers leave off the trailing arguments from tcocXL onward, and those
 * then take their declared defaults.
 */
package de.talnolor.hci.model

import androidx.compose.runtime.internal.StabilityInferred
import app.core.HciModel

/**
 * Only the last six parameters have defaults. Every earlier argument must be given, including the
 * nullable stops and frequencies, though those may be passed as null.
 */
@HciModel
@StabilityInferred(parameters = 0)
public class HCIHimMatchJourney @JvmOverloads constructor(
    matchId: String,
    trainComposition: HCITrainComposition?,
    journeyPath: HCIJourneyPath?,
    _cfgGrpIdL: List<Int>,
    childJnyL: List<HCIJourney>,
    combProdL: List<HCICombinedProduct>,
    secondTrainComposition: HCITrainComposition?,
    firstStop: HCIJourneyStop?,
    dirL: List<HCIJourneyDirection>,
    extUrlL: List<Int>,
    secondStop: HCIJourneyStop?,
    frequency: HCIJourneyFreq?,
    secondFrequency: HCIJourneyFreq?,
    himL: List<HCIJourneyHimMsg>,
    himMsgL: List<HCIHimMatchHimMessage>,
    imgUrlL: List<Int>,
    thirdStop: HCIJourneyStop?,
    fourthStop: HCIJourneyStop?,
    fifthStop: HCIJourneyStop?,
    matchSectL: List<HCIHimMatchSection>,
    msgL: List<HCIMessage>,
    sixthStop: HCIJourneyStop?,
    seventhStop: HCIJourneyStop?,
    parJnySegL: List<HCIParallelJourneySegment>,
    polylineGroup: HCIPolylineGroup?,
    coord: HCICoord?,
    prodL: List<HCIJourneyProduct>,
    refJnyL: List<HCIReferencedJourney>,
    remL: List<HCIJourneyRemark>,
    sDaysL: List<HCIServiceDays>,
    _segL: List<HCIGisRouteSegment>,
    eighthStop: HCIJourneyStop?,
    stopL: List<HCIJourneyStop>,
    tcocXL: List<Int> = emptyList(),
    transitStatus: HCIJourneyTransitStatus? = null,
    userL: List<HCIUser> = emptyList(),
    text: String? = null,
    flag: Boolean = false,
    number: Int = 0,
) {

    /**
     * Each initializer names the constructor parameter rather than the field, so the field starts
     * with the caller's list reference. The list is stored as given, not copied.
     */
    private var parJnySegL: List<HCIParallelJourneySegment> = parJnySegL

    private var matchSectL: List<HCIHimMatchSection> = matchSectL

    private var remL: List<HCIJourneyRemark> = remL

    private var msgL: List<HCIMessage> = msgL

    private var himL: List<HCIJourneyHimMsg> = himL

    private var himMsgL: List<HCIHimMatchHimMessage> = himMsgL

    private var refJnyL: List<HCIReferencedJourney> = refJnyL

    private var extUrlL: List<Int> = extUrlL

    private var combProdL: List<HCICombinedProduct> = combProdL

    private var sDaysL: List<HCIServiceDays> = sDaysL

    /**
     * When the caller omits tcocXL, this field starts as an empty list rather than null.
     */
    private var tcocXL: List<Int> = tcocXL

    private var dirL: List<HCIJourneyDirection> = dirL

    private var imgUrlL: List<Int> = imgUrlL

    private var _cfgGrpIdL: List<Int> = _cfgGrpIdL

    private var _segL: List<HCIGisRouteSegment> = _segL

    private var prodL: List<HCIJourneyProduct> = prodL

    private var childJnyL: List<HCIJourney> = childJnyL

    private var stopL: List<HCIJourneyStop> = stopL

}
