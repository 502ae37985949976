package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Service for updating subscription channels, holding the request and its result.
 */
@Serializable
public open class HCIService_SubscrChannelUpdate @JvmOverloads constructor(
    public var req: HCIServiceRequest_SubscrChannelUpdate? = null,
    public var res: HCIServiceResult_SubscrChannelUpdate? = null
)
