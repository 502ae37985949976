package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Service for deleting a subscription channel, holding the request and its result.
 */
@Serializable
public open class HCIService_SubscrChannelDelete @JvmOverloads constructor(
    /**
     * Request of the delete service.
     */
    public var req: HCIServiceRequest_SubscrChannelDelete? = null,
    /**
     * Result of the delete service.
     */
    public var res: HCIServiceResult_SubscrChannelDelete? = null
)
