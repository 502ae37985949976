/*
 * Only the first service result is read; each of its journeys becomes one match, its end stops
 * built by JourneyStopBuilder from the shared common block and the journey's approximate delay.
 */
package app.core

import de.talnolor.data.MatchingJourney
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIJourney
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResult_JourneyGeoPos
import de.talnolor.hci.model.HCIServiceResult_JourneyMatch

/** Reads the trains of a journey planner JOURNEY_MATCH or JOURNEY_GEO_POS answer, with their first and last stop and their day. */
class JourneySearchSupport {
    fun map(result: HCIResult): List<MatchingJourney> {
        // Both answer kinds are read alike; no service result or another result type gives an
        // empty list.
        val (journeys: List<HCIJourney>, common: HCICommon?) = when (val res = result.svcResL.firstOrNull()?.res) {
            is HCIServiceResult_JourneyMatch -> res.jnyL to res.common
            is HCIServiceResult_JourneyGeoPos -> res.jnyL to res.common
            else -> return emptyList()
        }
        // Without the common block, which the journey and stop conversions need, nothing is
        // mapped.
        common ?: return emptyList()
        return journeys.map { journey ->
            MatchingJourney(
                journey = HciUtils.toJourney(journey, common),
                firstStop = journey.stopL.firstOrNull()?.let { JourneyStopBuilder(it, common, journey.approxDelay).run { updateDeparture(); toStop() } },
                lastStop = journey.stopL.lastOrNull()?.let { JourneyStopBuilder(it, common, journey.approxDelay).run { updateArrival(); toStop() } },
                journeyDate = HciUtils.parseDate(journey.date),
            )
        }
    }
}
