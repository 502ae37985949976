/*
 * Pairs a chat message search request with its result in one serializable holder; either side may
 * stay null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_ChatMessageSearch @JvmOverloads constructor(
    var req: HCIServiceRequest_ChatMessageSearch? = null,
    var res: HCIServiceResult_ChatMessageSearch? = null
)
