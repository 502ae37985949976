package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Affected route information.
 *
 * @param dirL List of affected route directions.
 * @param passL List of affected stops of the JS.
 */
@Serializable
open class HCIHimMatchAffectedRoute @JvmOverloads constructor(
    var dirL: List<HCIHimMatchAffectedRouteDirection> = emptyList(),
    var passL: List<HCIJourneyStop> = emptyList()
)
