package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Request with the method "SubscrChannelUpdate" in a [HCIServiceRequest].
 * Updates channel details.
 */
@Serializable
public class HCIServiceRequest_SubscrChannelUpdate(
    public var userId: String, public var channel: HCISubscrChannel? = null
) : HCIServiceRequest()
