/*
 * Serializable open pair of request and result; a field missing from input decodes as null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_CheckInLocationStore @JvmOverloads constructor(
    var req: HCIServiceRequest_CheckInLocationStore? = null,
    var res: HCIServiceResult_CheckInLocationStore? = null,
)
