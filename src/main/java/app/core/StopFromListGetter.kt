package app.core

import de.talnolor.hci.model.HCIJourneyStop

/**
 * Returns the second stop only when the list has exactly four stops, otherwise null.
 */
object StopFromListGetter : (List<HCIJourneyStop>) -> HCIJourneyStop? {
    override fun invoke(stops: List<HCIJourneyStop>): HCIJourneyStop? {
        return if (stops.size == 4) stops[1] else null
    }
}
