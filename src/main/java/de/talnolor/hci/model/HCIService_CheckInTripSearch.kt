/*
 * Both fields are mutable vars, so callers can set the result after construction.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_CheckInTripSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_CheckInTripSearch? = null,
    var res: HCIServiceResult_CheckInTripSearch? = null,
)
