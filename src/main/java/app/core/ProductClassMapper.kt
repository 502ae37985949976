package app.core

import de.talnolor.utils.HafaslibUtils

/**
 * Combines the product classes of all entries of a station table into one bit mask.
 */
object ProductClassMapper : kotlin.Function1<JourneyStops?, kotlin.Int> {
    /**
     * Null table or entries give 0; for example classes 1 and 4 combine to 5.
     */
    override fun invoke(journeyStops: JourneyStops?): kotlin.Int {
        var productClasses = 0
        if (journeyStops != null) {
            val entries = HafaslibUtils.entries(journeyStops)
            if (entries != null) {
                for (next in entries) {
                    productClasses = productClasses or next.journey.product.productClass
                }
            }
        }
        return productClasses
    }
}
