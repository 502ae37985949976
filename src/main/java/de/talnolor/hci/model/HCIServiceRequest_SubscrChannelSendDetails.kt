package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Request with the method "SubscrChannelSendDetails" in a [HCIServiceRequest].
 * Sends the channel details to the given address (by channel).
 */
@Serializable
public class HCIServiceRequest_SubscrChannelSendDetails(
    public var address: String, public var channelType: HCISubscrChannelType,
) : HCIServiceRequest()
