/*
 * Serializable subscription confirmation where result, channelId and userId have no defaults, so
 * decoding requires them, unlike techMsgL.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
class HCIServiceResult_SubscrChannelConfirm(
    var result: HCISubscrResultStatus,

    var channelId: String,

    var userId: String,

    var techMsgL: List<String> = listOf(),
) : HCIServiceResult()
