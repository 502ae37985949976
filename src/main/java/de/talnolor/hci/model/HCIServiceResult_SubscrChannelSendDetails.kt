package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Result of the service call
 */
@Serializable
open class HCIServiceResult_SubscrChannelSendDetails(
        var result: HCISubscrResultStatus,
        var techMsgL: List<String> = emptyList()
    ) : HCIServiceResult()
