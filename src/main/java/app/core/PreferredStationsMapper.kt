/*
 * Stateless function object that returns a smart location candidate's preferred stations as held,
 * usable as a mapping lambda.
 */
package app.core

import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocationCandidate

object PreferredStationsMapper : (SmartLocationCandidate) -> List<Location> {
    override fun invoke(smartLocationCandidate: SmartLocationCandidate): List<Location> {
        return smartLocationCandidate.preferredStations
    }
}
