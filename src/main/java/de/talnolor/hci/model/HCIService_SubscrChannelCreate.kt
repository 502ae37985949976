package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A data type for passing requests to and receiving results from the
 * SubscrChannelCreate service.
 *
 */
@Serializable
public class HCIService_SubscrChannelCreate @JvmOverloads constructor(

    public var req: HCIServiceRequest_SubscrChannelCreate? = null,

    public var res: HCIServiceResult_SubscrChannelCreate? = null
)
