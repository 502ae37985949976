/*
 * Serializable holder pairing a nullable HCIServiceRequest_SubscrUserDetails with its matching
 * result, both defaulting to null.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIService_SubscrUserDetails @JvmOverloads constructor(
    var req: HCIServiceRequest_SubscrUserDetails? = null,
    var res: HCIServiceResult_SubscrUserDetails? = null
)
