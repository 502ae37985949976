package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Service for sending channel details, holding the request and its result.
 */
@Serializable
public open class HCIService_SubscrChannelSendDetails @JvmOverloads constructor(
    public var req: HCIServiceRequest_SubscrChannelSendDetails? = null,
    public var res: HCIServiceResult_SubscrChannelSendDetails? = null
)
