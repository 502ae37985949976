/*
 * Serializable holder pairing an optional server-info request with its optional result.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_ServerInfo @JvmOverloads constructor(
    var req: HCIServiceRequest_ServerInfo? = null,
    var res: HCIServiceResult_ServerInfo? = null
)
