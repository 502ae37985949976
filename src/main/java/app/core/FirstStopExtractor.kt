package app.core

import de.talnolor.hci.model.HCIJourneyStop

public class FirstStopExtractor : (List<HCIJourneyStop>) -> HCIJourneyStop? {
    override fun invoke(stops: List<HCIJourneyStop>): HCIJourneyStop? {
        // Lists with fewer than two stops always give null. Otherwise the first stop.
        return if (stops.size >= 2) CollectionUtils2.first(stops) else null
    }


    public companion object {
        @JvmField
        public val INSTANCE: FirstStopExtractor = FirstStopExtractor()
    }
}
