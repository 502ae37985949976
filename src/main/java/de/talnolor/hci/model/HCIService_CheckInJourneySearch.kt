/*
 * Open, serializable holder for a check-in journey search request and its result, each nullable
 * and replaceable after construction.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_CheckInJourneySearch @JvmOverloads constructor(
    var req: HCIServiceRequest_CheckInJourneySearch? = null,
    var res: HCIServiceResult_CheckInJourneySearch? = null
)
