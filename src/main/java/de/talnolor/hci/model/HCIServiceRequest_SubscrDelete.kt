package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Parameters for a subscription deletion request
 *
 * @property subscrId                unique subscription id
 * @property userId                  unique user id
 */
@Serializable
open class HCIServiceRequest_SubscrDelete(var subscrId: Int, var userId: String) : HCIServiceRequest()
