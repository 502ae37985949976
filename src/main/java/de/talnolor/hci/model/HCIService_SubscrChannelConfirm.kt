package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * A data type for passing requests to and receiving results from the
 * SubscrChannelConfirm service.
 *
 */
@Serializable
public class HCIService_SubscrChannelConfirm @JvmOverloads constructor(

    public var req: HCIServiceRequest_SubscrChannelConfirm? = null,

    public var res: HCIServiceResult_SubscrChannelConfirm? = null
)
