package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Service for creating subscriptions, holding the request and its result.
 */
@Serializable
public open class HCIService_SubscrCreate @JvmOverloads constructor(
    /**
     * Request of the create service.
     */
    public var req: HCIServiceRequest_SubscrCreate? = null,
    /**
     * Result of the create service.
     */
    public var res: HCIServiceResult_SubscrCreate? = null
)
