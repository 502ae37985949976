package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Result
 *
 *
 */
@Serializable
class HCIServiceResult_ChatMessageStore(
    /**
     * Technical messages
     */
    var techMsgL: List<String> = emptyList()
) : HCIServiceResult()
