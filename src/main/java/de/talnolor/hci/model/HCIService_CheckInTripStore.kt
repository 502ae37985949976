/*
 * Holds an optional CheckInTripStore request and result in one serializable object, and either may
 * be omitted and left null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable()
public open class HCIService_CheckInTripStore @JvmOverloads constructor(
  var req: HCIServiceRequest_CheckInTripStore? = null,
  var res: HCIServiceResult_CheckInTripStore? = null,
)
