/*
 * Serializable request deleting a subscription channel, identified by channelId together with
 * userId.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServiceRequest_SubscrChannelDelete(var channelId: String, var userId: String) :
    HCIServiceRequest()
