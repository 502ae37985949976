/*
 * Serializable holder for an optional MatchMe request and result; either may be null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_MatchMe @JvmOverloads constructor(
    var req: HCIServiceRequest_MatchMe? = null,
    var res: HCIServiceResult_MatchMe? = null
)
