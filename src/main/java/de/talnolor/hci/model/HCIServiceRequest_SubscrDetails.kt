package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Parameters for a subscription detail request
 *
 * @property subscrId                unique subscription id
 * @property userId                  unique user id
 * @property channelId               optional channel id
 * @property channelType             the channel type
 * @property eventsFrom              optional start of the requested events
 */
@Serializable
open class HCIServiceRequest_SubscrDetails @JvmOverloads constructor(var subscrId: Int,
                                      var userId: String,
                                      var channelId: String? = null,
                                      var channelType: HCISubscrChannelType = HCISubscrChannelType.UNDEF,
                                      var eventsFrom: String? = null) : HCIServiceRequest()
