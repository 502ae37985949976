package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Result of the service call
 */
@Serializable
open class HCIServiceResult_SubscrChannelCreate(
        var result: HCISubscrResultStatus,
        var channel: HCISubscrChannel? = null,
        var techMsgL: List<String> = emptyList()
    ) : HCIServiceResult()
