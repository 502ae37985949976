package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Parameters for a subscription search request
 *
 * @property userId                  unique user id
 * @property onlySubIds              requests only the subscription ids
 */
@Serializable
open class HCIServiceRequest_SubscrSearch @JvmOverloads constructor(var userId: String,
                                    var onlySubIds: Boolean = false) : HCIServiceRequest()
