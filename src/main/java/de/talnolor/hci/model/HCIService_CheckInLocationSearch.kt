/*
 * @JvmOverloads lets Java build this serializable pair with none, one or both fields set.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_CheckInLocationSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_CheckInLocationSearch? = null,
    var res: HCIServiceResult_CheckInLocationSearch? = null,
)
