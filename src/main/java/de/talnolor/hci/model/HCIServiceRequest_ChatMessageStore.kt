/*
 * Serializable request that stores one chat message, which has no default and must be given.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_ChatMessageStore(
    var msg: HCIChatMessage,
) : HCIServiceRequest()
