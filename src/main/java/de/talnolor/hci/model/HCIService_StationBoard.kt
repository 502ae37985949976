/*
 * Serializable station-board request and result pair; @JvmOverloads gives Java constructors taking
 * zero, one or two arguments.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_StationBoard @JvmOverloads constructor(
    var req: HCIServiceRequest_StationBoard? = null,
    var res: HCIServiceResult_StationBoard? = null
)
