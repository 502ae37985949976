/*
 * Serializable request and result pair; @JvmOverloads lets Java callers construct it empty, with
 * only the request, or with both.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_ChatMessageStore @JvmOverloads constructor(
    var req: HCIServiceRequest_ChatMessageStore? = null,
    var res: HCIServiceResult_ChatMessageStore? = null
)
