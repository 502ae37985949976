/*
 * Gives true only when fltrs is positive and journeyStops has entries; any null input gives false.
 */
package app.core

object HasDeparturesCombiner : kotlin.Function2<kotlin.Int?, JourneyStops?, kotlin.Boolean> {
    override fun invoke(fltrs: kotlin.Int?, journeyStops: JourneyStops?): kotlin.Boolean {
        return if (fltrs == null || journeyStops == null) {
            false
        } else fltrs > 0 && journeyStops.size() > 0
    }
}
