package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * ChatMessageSearch result
 *
 *
 */
@Serializable
class HCIServiceResult_ChatMessageSearch @JvmOverloads constructor(
    /**
     * Messages
     */
    var msgL: List<HCIChatMessage> = emptyList(),
    /**
     * Technical messages
     */
    var techMsgL: List<String> = emptyList(),
    /**
     * Users list
     */
    var userL: List<HCIUser> = emptyList()
) : HCIServiceResult()
