/*
 * Serializable pair of a SubscrSearch request and its result, both mutable and nullable.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCI service: SubscrSearch service
 */
@Serializable
class HCIService_SubscrSearch(
    var req: HCIServiceRequest_SubscrSearch? = null,
    var res: HCIServiceResult_SubscrSearch? = null) {
    /**
     * Takes only the request and leaves res null.
     */
    constructor(req: HCIServiceRequest_SubscrSearch) : this(req, null)
}
