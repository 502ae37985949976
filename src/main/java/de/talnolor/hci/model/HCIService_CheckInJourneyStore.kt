/*
 * Holds a request and its matching result side by side, both nullable and null unless given.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_CheckInJourneyStore @JvmOverloads constructor(
    var req: HCIServiceRequest_CheckInJourneyStore? = null,
    var res: HCIServiceResult_CheckInJourneyStore? = null,
)
