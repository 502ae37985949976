/*
 * Serializable pair holding a SubscrDetails request and its result, both nullable and settable.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCI service: SubscrDetails service
 */
@Serializable
class HCIService_SubscrDetails(
    var req: HCIServiceRequest_SubscrDetails? = null,
    var res: HCIServiceResult_SubscrDetails? = null) {
    /**
     * Starts from a request alone and sets res to null.
     */
    constructor(req: HCIServiceRequest_SubscrDetails) : this(req, null)
}
